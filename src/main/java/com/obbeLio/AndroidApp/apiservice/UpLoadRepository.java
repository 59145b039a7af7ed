package com.obbeLio.AndroidApp.apiservice;

import android.content.Context;

import com.obbeLio.AndroidApp.apiservice.apirepository.ParkApiRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Sends local files to the backend as multipart POSTs, one part "file" a file, to the path of the
 * method's name; the reply names the stored files' addresses.
 */
public class UpLoadRepository {
    private static UpLoadRepository instance;
    private final UpLoadService upLoadService = ParkApiRepository.retrofit().create(UpLoadService.class);

    interface UpLoadService {
        @Multipart
        @POST("{method}")
        Observable<ResponseBody> upload(@Path("method") String method, @Part List<MultipartBody.Part> files);
    }

    public static synchronized UpLoadRepository getInstance() {
        if (instance == null) {
            instance = new UpLoadRepository();
        }
        return instance;
    }

    public Observable<ResponseBody> upLoadImgs(Context context, List<String> imgs) {
        return upload("upLoadImgs", imgs);
    }

    public Observable<ResponseBody> videoUpload(Context context, List<String> imgs) {
        return upload("videoUpload", imgs);
    }

    public Observable<ResponseBody> upLoadImg(Context context, String userId) {
        return upload("upLoadImg", Collections.singletonList(userId));
    }

    private Observable<ResponseBody> upload(String method, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return upLoadService.upload(method, parts);
    }
}
