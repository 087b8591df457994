/*
 * Decodes Base64 content and saves it as a new file under the upload directory taken from
 * GlobalValue. Both methods build a relative name from the given root folder, today's date as
 * yyyyMMdd and ten random alphanumeric characters. They differ only in where the extension comes
 * from: Tika detects it from the decoded bytes, or it is taken from a given file name. Each method
 * creates the directories, then creates and writes the file, and returns the relative name. Any
 * failure in these steps is rethrown as a CustomGenericException carrying one user message.
 */
package com.pridelia.talents.utils;

import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.utils.GlobalValue;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.tika.config.TikaConfig;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeType;

public class PrideliaUtils {

    /**
     * Returns the name relative to the upload path. For example, root "cv" gives "cv/" followed by
     * the eight-digit date, ten random characters and the detected extension.
     */
    public static String creteFile(String file, String root) {
        Base64.Decoder decoder = Base64.getDecoder();
        String vFile = file;
        String vroot = root;

        //path
        String path = GlobalValue.PATH_UPLOAD;
        // Obtain a SimpleDateFormat object with the format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String format = sdf.format(new Date());

        //conver byte
        String fileName = vroot + "/" + format + RandomStringUtils.randomAlphanumeric(10);
        // Malformed Base64 makes decode throw an IllegalArgumentException. That happens outside
        // every try block, so it is not wrapped.
        byte[] fileByte = decoder.decode(vFile);

        //detec extension
        try {
            TikaConfig config = TikaConfig.getDefaultConfig();

            // Detection reads the content bytes with empty Metadata, so no file-name hint takes
            // part.
            MediaType mediaType = config.getMimeRepository().detect(new ByteArrayInputStream(fileByte), new Metadata());
            MimeType mimeType = config.getMimeRepository().forName(mediaType.toString());
            String extension = mimeType.getExtension();

            // The Tika extension already includes its leading dot, so it is appended without
            // adding one.
            fileName += extension;

        } catch (Exception e) {
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }

        //create file
        Path newFilePath = Paths.get(path + fileName);
        try {
            Files.createDirectories(newFilePath.getParent());
            // createFile fails if the file already exists, so a name collision raises the
            // exception instead of overwriting.
            Files.createFile(newFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }

        //write file
        try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
            fos.write(fileByte);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }
        return fileName;
    }

    /**
     * fileName supplies only the extension and is then replaced by the generated name. For
     * example, "report.PDF" gives a stored name ending in ".PDF", while a name with no dot leaves
     * a trailing ".".
     */
    public static String creteFileWithFileNameDetection(String file, String root, String fileName) {
        Base64.Decoder decoder = Base64.getDecoder();
        String vFile = file;
        String vroot = root;

        //path
        String path = GlobalValue.PATH_UPLOAD;
        // Obtain a SimpleDateFormat object with the format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String format = sdf.format(new Date());

        //conver byte
        String extension = FilenameUtils.getExtension(fileName);
        fileName = vroot + "/" + format + RandomStringUtils.randomAlphanumeric(10);
        byte[] fileByte = decoder.decode(vFile);

        //append extension
        try {
            fileName += "." + extension;

        } catch (Exception e) {
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }

        //create file
        Path newFilePath = Paths.get(path + fileName);
        try {
            Files.createDirectories(newFilePath.getParent());
            // As in creteFile, an existing file at the generated path stops the upload with the
            // exception.
            Files.createFile(newFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }

        //write file
        try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
            fos.write(fileByte);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
        }
        // The returned value is the generated relative name, not the fileName that was passed in.
        return fileName;
    }
}
