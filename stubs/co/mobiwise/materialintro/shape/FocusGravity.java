// Stand-in for MaterialIntroView's FocusGravity: where on the target the focus sits (CENTER).
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER
}
