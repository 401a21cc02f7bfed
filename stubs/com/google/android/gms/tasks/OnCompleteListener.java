// Stand-in for Google Play services tasks, which are not rebuilt here.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
