// Stand-in for the outside host's in-app screen interface that InAppActivity implements. The code
// calls none of its members.
package com.android.hgj.zza;

public interface IInApp {}
