package com.video.ai_background.photo.videoLib;

import android.opengl.Matrix;

/**
 * A Drawable3d with a texture and a model matrix; drawn with projection x model as its MVP.
 */
public class Sprite3d {
    private final Drawable3d drawable;
    private int textureId = -1;
    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    public Sprite3d(Drawable3d drawable) {
        this.drawable = drawable;
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void transform(float[] matrix) {
        System.arraycopy(matrix, 0, modelMatrix, 0, 16);
    }

    public void draw(Texture2dProgram program, float[] projectionMatrix, float[] texMatrix) {
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
        program.draw(mvpMatrix, drawable.getVertexArray(), drawable.getVertexCount(), drawable.getCoordsPerVertex(),
                drawable.getStride(), texMatrix, drawable.getTexCoordArray(), textureId);
    }

    /**
     * Builds a model matrix; each call applies after the ones before it.
     */
    public static class Transformer {
        private final float[] matrix = new float[16];

        public Transformer() {
            Matrix.setIdentityM(matrix, 0);
        }

        public Transformer translate(float x, float y, float z) {
            Matrix.translateM(matrix, 0, x, y, z);
            return this;
        }

        public Transformer scale(float x, float y, float z) {
            Matrix.scaleM(matrix, 0, x, y, z);
            return this;
        }

        public float[] build() {
            return matrix.clone();
        }
    }
}
