// Stand-in for MaterialIntroView's ShapeType: the shape of the uncovered area (RECTANGLE).
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    RECTANGLE
}
