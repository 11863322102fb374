package com.video.ai_background.standin;

import java.io.File;

/**
 * Stand-in for an Android ffmpeg library (the engine the app's exeFFemge hands its ffmpeg
 * argument arrays to; none is served). One call runs Debian's ffmpeg program (/usr/bin/ffmpeg)
 * with one argument array (without a leading "ffmpeg"), waits for it and returns its exit code
 * (0 = success), as the library's execute(String[]) does.
 */
public class FFmpeg {
    static final String PROGRAM = "/usr/bin/ffmpeg";

    public static int execute(String[] args) {
        String[] cmd = new String[args.length + 4];
        cmd[0] = PROGRAM;
        // Added here, not by the library: ffmpeg reads no stdin and prints only errors; other
        // output is discarded.
        cmd[1] = "-nostdin";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        try {
            return new ProcessBuilder(cmd).redirectInput(new File("/dev/null"))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start().waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
