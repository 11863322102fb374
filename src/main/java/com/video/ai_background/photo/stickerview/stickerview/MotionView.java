/*
 * Holds the entity list that forms the editor's picture and handles all touch on it. Every add
 * goes through addEntityIndex, which inserts, optionally selects and redraws; the other add
 * methods only choose the index and, for the top background, remember the entity. Selection is
 * kept both in selectedEntity and in each entity's flag, and selectEntity and unselectEntity keep
 * the two in step. Selecting with a panel uses DesignActivityNew's static views, so those must
 * exist first. A gesture keeps touchedEntity from down to up, with the last position, spacing and
 * angle as the base for each move.
 */
package com.video.ai_background.photo.stickerview.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.video.ai_background.photo.stickerview.DesignActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's canvas. Entities are drawn in list order, index 0 at the back. A touch selects the
 * top-most non-static entity under the finger and opens its panel; one finger drags it, two
 * fingers scale and rotate it.
 */
public class MotionView extends View {
    /**
     * Draw order: later entries are drawn over earlier ones and are hit first.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    private MotionEntity selectedEntity;
    /**
     * Held only for getIndexMainEntity; removing the entity from the list does not clear this
     * reference.
     */
    private MotionEntity mainEntity;
    /**
     * Set only by addEntityTop; a later addEntityTop replaces this reference but leaves the
     * earlier entity in the list.
     */
    private MotionEntity topBackgroundEntity;
    // touch state
    private MotionEntity touchedEntity;
    /**
     * Base values for the next move: the finger position for drags, and the finger distance and
     * angle for two-finger gestures.
     */
    private float lastX, lastY, lastSpacing, lastAngle;

    public MotionView(Context context) {
        super(context);
    }

    /** The live list: changing it changes what is drawn. */
    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds on top, centred on the canvas. */
    public void addEntityAndPosition(MotionEntity entity, boolean select) {
        // getWidth and getHeight are 0 before layout, so an entity added then is centred at 0, 0.
        entity.moveCenterTo(new PointF(getWidth() * 0.5f, getHeight() * 0.5f));
        addEntityIndex(entity, entities.size(), select);
    }

    public void addEntityBottom(MotionEntity entity, boolean select) {
        // Index 0 puts the entity behind everything else.
        addEntityIndex(entity, 0, select);
    }

    /** Adds on top and remembers it as the top background, which delectTopBackgroundEntity removes. */
    public void addEntityTop(MotionEntity entity, boolean select) {
        topBackgroundEntity = entity;
        addEntityIndex(entity, entities.size(), select);
    }

    public void addEntityIndex(MotionEntity entity, int index, boolean select) {
        // An index outside 0..size throws IndexOutOfBoundsException.
        entities.add(index, entity);
        if (select) {
            selectEntity(entity, true, true);
        }
        invalidate();
    }

    public void setMainEnity(MotionEntity entity) {
        mainEntity = entity;
    }

    /** -1 when there is no main entity or it is no longer on the canvas. */
    public int getIndexMainEntity() {
        return entities.indexOf(mainEntity);
    }

    public void deletedSelectedEntity() {
        if (selectedEntity != null) {
            // unselectEntity also redraws, so the removal shows at once.
            entities.remove(selectedEntity);
            unselectEntity();
        }
    }

    public void delectTopBackgroundEntity() {
        if (topBackgroundEntity != null) {
            entities.remove(topBackgroundEntity);
            // The selection is cleared only when it is the removed entity, so no removed entity
            // stays selected.
            if (selectedEntity == topBackgroundEntity) {
                unselectEntity();
            }
            topBackgroundEntity = null;
            invalidate();
        }
    }

    /**
     * With showPanel, an image entity opens the sticker panel and a text entity the text panel,
     * through DesignActivityNew's static hooks.
     */
    public void selectEntity(MotionEntity entity, boolean showPanel, boolean redraw) {
        // The previous flag is cleared first, so only one entity shows the outline.
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
        selectedEntity = entity;
        entity.setIsSelected(true);
        if (showPanel) {
            boolean isText = entity instanceof TextEntity;
            // The panels switch with INVISIBLE rather than GONE, so the hidden one keeps its place
            // in the layout.
            DesignActivityNew.LAYOUT_CONTRO_STICKER.setVisibility(isText ? INVISIBLE : VISIBLE);
            DesignActivityNew.LAYOUT_MAIN_TEXT.setVisibility(isText ? VISIBLE : INVISIBLE);
            DesignActivityNew.changeLayoutWhenControlShow(true);
            if (isText) {
                // The opacity slider takes the layer alpha on the same 0 to 255 scale that
                // TextEntity divides by 255.
                DesignActivityNew.updateSliderOpacityText(((TextEntity) entity).getLayer().alpha);
            }
        }
        if (redraw) {
            invalidate();
        }
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
            selectedEntity = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, null);
        }
    }

    private MotionEntity findEntityAtPoint(float x, float y) {
        PointF point = new PointF(x, y);
        // Searches from the top of the draw order down, so the entity seen in front wins where
        // several overlap; static entities are skipped.
        for (int i = entities.size() - 1; i >= 0; i--) {
            MotionEntity entity = entities.get(i);
            if (!entity.isFixed() && entity.pointInLayerRect(point)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedEntity = findEntityAtPoint(event.getX(), event.getY());
                if (touchedEntity == null) {
                    // Returning false on an empty spot keeps the current selection and lets the
                    // touch pass to views behind; the rest of that gesture does not reach this
                    // view.
                    return false;
                }
                selectEntity(touchedEntity, true, true);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the base of the two-finger gesture, so the first move changes nothing on
                // its own.
                lastSpacing = spacing(event);
                lastAngle = angle(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedEntity == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    float angle = angle(event);
                    // Skips scaling when the base distance is 0 (two fingers on one point), since
                    // dividing by it would make the scale infinite.
                    if (lastSpacing > 0) {
                        // Scale follows the ratio of the finger distances: going from 200 px to
                        // 300 px apart turns a scale of 1.0 into 1.5.
                        touchedEntity.getLayer().setScale(touchedEntity.getLayer().getScale() * spacing / lastSpacing);
                    }
                    // Rotation adds the change in the finger line's angle; a step across the
                    // -180/180 edge adds about ±360, which looks the same on screen.
                    touchedEntity.getLayer().setRotationInDegrees(touchedEntity.getLayer().getRotate() + angle - lastAngle);
                    lastSpacing = spacing;
                    lastAngle = angle;
                } else {
                    // A drag moves the centre by the finger's change since the last event: a move
                    // from 100,100 to 130,90 shifts it by 30, -10.
                    PointF center = touchedEntity.absoluteCenter();
                    center.offset(event.getX() - lastX, event.getY() - lastY);
                    touchedEntity.moveCenterTo(center);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture, but the entity stays selected.
                touchedEntity = null;
                return true;
            default:
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        // Distance between the first two pointers; only called while at least two are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees (-180 to 180) of the line from pointer 0 to pointer 1; screen y grows
        // downward, so a growing angle turns clockwise, as postRotate does.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
