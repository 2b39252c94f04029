// Stand-in for the Qualerex video SDK's CRGLRGBProgram (not served by any registry): draws ARGB32 frames
// (bytes B, G, R, A in memory) with one RGBA texture.
package com.qualerex.cloudroomvideosdk;

import android.opengl.GLES20;

class CRGLRGBProgram extends CRGLProgram {

    @Override
    protected String fragmentShader() {
        return "precision mediump float; varying vec2 vTex; uniform sampler2D tex0;"
                + " void main() { gl_FragColor = texture2D(tex0, vTex).bgra; }";
    }

    @Override
    protected int textureCount() {
        return 1;
    }

    @Override
    protected void uploadFrame(int[] textures, byte[] frame, int width, int height) {
        int size = width * height * 4;
        if (frame.length < size) {
            return;
        }
        uploadPlane(0, textures[0], GLES20.GL_RGBA, width, height, frame, 0, size);
    }
}
