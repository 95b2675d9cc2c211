package com.sfplay.lib_commons;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the sfplay platform SDK's text dialogs: an asset is copied into the app's files and
 * shown from there.
 */
public class UserUtils {

    public static void initAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Files.copy(in, new File(context.getFilesDir(), fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy asset " + fileName, e);
        }
    }

    public static void showUserPrivate(Context context, String fileName, String title) {
        String text;
        try {
            text = new String(Files.readAllBytes(new File(context.getFilesDir(), fileName).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + fileName, e);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
