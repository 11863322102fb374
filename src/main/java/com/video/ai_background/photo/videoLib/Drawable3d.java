package com.video.ai_background.photo.videoLib;

import java.nio.FloatBuffer;

/**
 * A width x height rectangle centred on the origin, drawn as a 4-vertex triangle strip. The
 * texture coordinates follow the positions (left-bottom 0,0 to right-top 1,1); the sprite's and
 * the projection's flips turn the bitmap upright.
 */
public class Drawable3d {
    private static final int COORDS_PER_VERTEX = 2;
    private final FloatBuffer vertexArray;
    private final FloatBuffer texCoordArray;

    public Drawable3d(float width, float height) {
        float x = width / 2f;
        float y = height / 2f;
        vertexArray = GlUtil.createFloatBuffer(new float[]{-x, -y, x, -y, -x, y, x, y});
        texCoordArray = GlUtil.createFloatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});
    }

    public FloatBuffer getVertexArray() {
        return vertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return texCoordArray;
    }

    public int getVertexCount() {
        return 4;
    }

    public int getCoordsPerVertex() {
        return COORDS_PER_VERTEX;
    }

    public int getStride() {
        return COORDS_PER_VERTEX * 4;
    }
}
