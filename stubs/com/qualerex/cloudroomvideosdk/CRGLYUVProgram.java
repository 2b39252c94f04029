// Stand-in for the Qualerex video SDK's CRGLYUVProgram (not served by any registry): draws YUV420P frames
// (Y, U, V planes) with three luminance textures and a BT.601 conversion.
package com.qualerex.cloudroomvideosdk;

import android.opengl.GLES20;

class CRGLYUVProgram extends CRGLProgram {

    @Override
    protected String fragmentShader() {
        return "precision mediump float; varying vec2 vTex; uniform sampler2D tex0; uniform sampler2D tex1;"
                + " uniform sampler2D tex2; void main() { float y = texture2D(tex0, vTex).r;"
                + " float u = texture2D(tex1, vTex).r - 0.5; float v = texture2D(tex2, vTex).r - 0.5;"
                + " gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0); }";
    }

    @Override
    protected int textureCount() {
        return 3;
    }

    @Override
    protected void uploadFrame(int[] textures, byte[] frame, int width, int height) {
        int ySize = width * height;
        int uvWidth = (width + 1) / 2;
        int uvHeight = (height + 1) / 2;
        int uvSize = uvWidth * uvHeight;
        if (frame.length < ySize + 2 * uvSize) {
            return;
        }
        uploadPlane(0, textures[0], GLES20.GL_LUMINANCE, width, height, frame, 0, ySize);
        uploadPlane(1, textures[1], GLES20.GL_LUMINANCE, uvWidth, uvHeight, frame, ySize, uvSize);
        uploadPlane(2, textures[2], GLES20.GL_LUMINANCE, uvWidth, uvHeight, frame, ySize + uvSize, uvSize);
    }
}
