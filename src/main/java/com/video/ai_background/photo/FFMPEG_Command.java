/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.video.ai_background.photo;

public class FFMPEG_Command {
}
