/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.video.ai_background.photo.stickerview.update;

public class LoadBackgroundWithNameType3 {}
