package com.ZentaVo.SniperGame;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackage {

	/** Whether the package of that name is installed on the device. */
	public boolean isInstall(String packageName, Context context) {
		try {
			// Flags 0: only presence matters; a missing package throws NameNotFoundException.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
