// Stand-in for the Play services client base of that name: q() gives the service's interface.
package com.google.android.gms.common.internal;

public abstract class a_2 {
    public abstract Object q();
}
