// Stand-in for Google Play services: the client GameHelper connects; nothing is connected here.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
