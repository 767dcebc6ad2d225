// Stand-in for Fragmentation's ISupportFragment: what the delegates call on a fragment they manage.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** Launch mode of a start: a new instance is added on top (the only mode the project uses). */
    int STANDARD = 0;

    SupportFragmentDelegate getSupportDelegate();

    /** First time the fragment is shown, once its view exists. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** true when the fragment has handled the back press. */
    boolean onBackPressedSupport();

    /** A fragment started with startForResult has been popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
