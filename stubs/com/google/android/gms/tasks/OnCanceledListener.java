// Stand-in for the Play services Task canceled listener.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
