// Stand-in for MaterialIntroView's Focus: how large the uncovered area around the target is
// (MINIMUM: the target's own bounds plus a small margin).
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM
}
