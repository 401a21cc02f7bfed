// Stand-in for Google Play services, which is not rebuilt here. The stand-in client never fails to
// connect, so no result is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
