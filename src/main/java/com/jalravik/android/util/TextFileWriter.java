/*
 * Writes a string to a .txt file in the chosen directory and returns the file, or null on failure.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import timber.log.Timber;

public class TextFileWriter {

    public static File writeTextFile(Context context,
                                     StorageLocation storageLocation, String fileName,
                                     String contents) {
        File directory = null;
        if (storageLocation.equals(StorageLocation.application)) {
            directory = context.getApplicationContext().getFilesDir();
        } else if (storageLocation.equals(StorageLocation.external)) {
            directory = Environment.getExternalStorageDirectory();
        }
        final File file =  new File(directory, fileName + ".txt");
        try {
            final FileOutputStream fileOutputStream =
                    new FileOutputStream (file);
            final PrintWriter printWriter = new PrintWriter(fileOutputStream);
            // println adds a line separator after contents.
            printWriter.println(contents);
            printWriter.flush();
            printWriter.close();
            // PrintWriter swallows write errors, so checkError is the only place they show up, and
            // it leads to a null return.
            if (printWriter.checkError()) {
                return null;
            }

            // Closing the PrintWriter already closed this stream, so this close has no further
            // effect.
            fileOutputStream.close();
        } catch (FileNotFoundException ex) {
            // Thrown when the file cannot be created or opened, for example without permission to
            // write to the external root.
            ex.printStackTrace();
            Timber.w("******* File not found. Did you" +
                    " add a WRITE_EXTERNAL_STORAGE permission to the   manifest?");
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return file;
    }
}
