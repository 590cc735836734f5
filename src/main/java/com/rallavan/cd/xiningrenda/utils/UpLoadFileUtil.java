package com.rallavan.cd.xiningrenda.utils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UpLoadFileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Blocking multipart POST of the form fields plus the file at path under fileKey, so call it
     * off the main thread. Returns the response body text, or "" when the request fails (never
     * null, the caller parses it as JSON).
     */
    public static String upLoadImage(String url, Map<String, Object> params, String path, String fileName, String fileKey) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String type = URLConnection.guessContentTypeFromName(fileName);
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        builder.addFormDataPart(fileKey, fileName, RequestBody.create(mediaType, new File(path)));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
