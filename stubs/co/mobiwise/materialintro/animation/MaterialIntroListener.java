// Stand-in for MaterialIntroView's MaterialIntroListener: told when the user dismisses an intro.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {

    void onUserClicked(String materialIntroViewId);
}
