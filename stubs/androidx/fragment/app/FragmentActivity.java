// Stand-in for the AndroidX FragmentActivity (an AAR, not served as a jar): an Activity, as the
// code uses no fragment member.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {}
