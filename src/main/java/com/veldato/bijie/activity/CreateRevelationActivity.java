/*
 * Lets a user compose a revelation with text, an address, a phone number, a topic, an optional
 * reporter and up to six pictures, then submit it. Tapping submit validates the form and shows a
 * progress dialog, then compresses and uploads each picture. Each returned picture address is
 * collected, and once there are as many addresses as pictures the form is posted with them. The
 * topic arrives through a SelectRevelationTopicEvent, the reporter as the "reporterModel" extra,
 * and the pictures from the multi-image picker through onActivityResult.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.bijie.widget.SimpleProgressbarDialog;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.Model.SelectRevelationTopicEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import app.adapter.ImageAdapter;
import app.listeners.AddressTextWatcher;
import app.listeners.ContentTextWatcher;
import app.listeners.PhoneTextWatcher;
import app.listeners.SubmitRevelationCallback;
import com.app.main.util.StatusBarUtil;
import app.widget.SpacingItemDecoration;
import common.api.ApiService;
import common.util.FileUtils;
import common.util.StringUtils;
import common.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建爆料
 */
public class CreateRevelationActivity extends BaseActivity {
    public TextView submitButton;//提交按钮
    public ImageView ivBack;
    public EditText contentEdit;
    public ConstraintLayout imageSelectLayout;
    public RecyclerView recycleView;
    public ImageAdapter imageAdapter;
    public EditText addressEdit, phoneEdit;
    public TextView reporterName, topicName;
    public ConstraintLayout topicLayout;
    public ImageView myRevelationButton;
    /**
     * Ties the picker result in onActivityResult to the request that openImagePicker started.
     */
    public final int requestCode = 200;
    public ReporterModel reporter;//记者
    public RevelationTopicModel topicModel;//话题
    public ApiService service;
    /**
     * Local paths of the chosen pictures. The same list is given to imageAdapter, which shows them
     * as 70 by 70 thumbnails.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * Server addresses of the pictures uploaded in the current attempt, in the order the uploads
     * finished. Its size is compared with images to decide when to submit.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    public SimpleProgressbarDialog progressDialog;

    /**
     * Called after each successful upload, and posts the form only once every picture has an
     * address. With three pictures, for example, the first two calls do nothing and the third
     * submits. A failed upload never adds an entry, so that attempt never posts.
     */
    public final void checkUploadStatus() {
        Log.d("dev", "checkUploadStatus==" + uploadedUrls.size());
        if (uploadedUrls.size() == images.size()) {
            Log.d("dev", "checkUploadStatus==submitRevelation");
            submitRevelation();
        }
    }

    /**
     * Runs when the submit button is tapped. If validation fails it stops here, after
     * validateInput has shown its messages. Otherwise submitting and uploadedUrls are reset, so a
     * retry after a failed attempt starts from scratch. With no pictures the form goes out at
     * once.
     */
    public final void uploadImagesAndSubmit() {
        if (validateInput()) {
            submitting = false;
            uploadedUrls.clear();
            showProgressDialog();
            if (images.size() == 0) {
                submitRevelation();
            } else {
                for (String string : images) {
                    uploadImage(string);
                }
            }
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a new dialog on each call and keeps only the latest one, which is the one
     * dismissProgress closes.
     */
    public final void showProgressDialog() {
        progressDialog = new SimpleProgressbarDialog(this);
        progressDialog.show();
    }

    /**
     * Set by the first post of an attempt and cleared only when uploadImagesAndSubmit starts a new
     * attempt, so each attempt posts at most once.
     */
    public boolean submitting = false;

    /**
     * Synchronized together with the flag check, so two calls running at the same time cannot both
     * pass the check.
     */
    public final synchronized void submitRevelation() {
        if (submitting) {
            return;
        }
        submitting = true;
        Log.d("dev", "submitRevelation");
        String content = contentEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String topic_id = topicModel.getTopic_id();
        JSONObject params = new JSONObject();
        try {
            params.put("token", Constant.user.getToken());
            params.put("content", content);
            params.put("address", address);
            params.put("phone", phone);
            params.put("topic_id", topic_id);
            JSONArray array = new JSONArray();
            for (String uploadUrl : uploadedUrls) {
                array.put(uploadUrl);
            }
            params.put("pictures_Array", array);
            // revelations_target is "0" when no reporter was passed in. It is "1" plus the
            // reporter's usercode when one was.
            if (reporter == null) {
                params.put("revelations_target", "0");
            } else {
                params.put("revelations_target", "1");
                params.put("usercode", reporter.getUsercode());
            }
        } catch (JSONException e) {
            dismissProgress();
            e.printStackTrace();
        }

        // The reply goes to SubmitRevelationCallback, which is given this activity.
        RequestUtils.postRequest(RequestUrl.createRevelation, params, new SubmitRevelationCallback(CreateRevelationActivity.this));
    }


    /**
     * Compresses one picture to a temporary JPEG and uploads it as the multipart field imgFile. If
     * a non-empty address comes back, the address is recorded and the temporary file is deleted.
     * An empty address or an error shows a message and closes the progress dialog. The other
     * uploads of the attempt keep running, but the form is not posted.
     */
    public final void uploadImage(String imagePath) {
        // A scale of 2 halves the width and height, so a 4000 by 3000 photo is decoded at 2000 by
        // 1500, a quarter of the pixels.
        String compressPath = compressImage(2, imagePath);
        if (compressPath == null) {
            toast("图片上传失败");
            dismissProgress();
            return;
        }
        File file = new File(compressPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        service.uploadFile(body)
                .compose(new CommonTransformer<>())
                .subscribe(
                        imgUrl -> {
                            if (!TextUtils.isEmpty(imgUrl)) {
                                uploadedUrls.add(imgUrl);
                                FileUtils.delete(file);
                                checkUploadStatus();//检查所有图片是否上传完毕
                            } else {
                                toast("图片地址为空");
                                dismissProgress();
                            }
                        }
                        ,
                        throwable -> {
                            throwable.printStackTrace();
                            Log.d("dev", "throwable==" + throwable.getMessage());
                            toast("图片上传失败");
                            dismissProgress();
                        }
                );
    }

    /**
     * Decodes the image at 1/scale of its width and height and re-encodes it as a full-quality
     * JPEG. It writes the result to the root of external storage, under a name that starts with
     * the current time in milliseconds. It returns that file's path, or null when the image cannot
     * be decoded or the file cannot be written.
     */
    public final String compressImage(int scale, String imgUrl) {
        File file = Environment.getExternalStorageDirectory();
        File imgFile = new File(imgUrl);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;         // 不去真的解析图片，只是获取图片的头部信息，包含宽高等
        opts.inJustDecodeBounds = false;        // 设置为false表示要解析图片
        opts.inSampleSize = scale;               // 设置图片大小比例，如scale=2竖直和水平方向会缩小两倍，也就是长宽都会是1/2
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);      //通过创建图片的方式，去解析图片
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);      //质量压缩方法
        // Taken once so that the written file and the returned path use the same name.
        long random = System.currentTimeMillis();
        try (FileOutputStream fos = new FileOutputStream(new File(file, random + "resultImg.jpg"))) {
            fos.write(bos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new File(file, random + "resultImg.jpg").getAbsolutePath();
    }

    /**
     * Runs on the main thread because it updates topicName. The chosen topic is later required by
     * validateInput and read by submitRevelation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSelected(SelectRevelationTopicEvent event) {
        topicModel = event.getModel();
        topicName.setText(event.getModel().getTopic_name());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_revelation);
        StatusBarUtil.setStatusBar(this);
        setTitlelayoutVisible(false);
        // Needed for onTopicSelected to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // With no extra there is no reporter, so the revelation is sent with target "0" and a
        // fixed default name is shown.
        reporter = getIntent().getParcelableExtra("reporterModel");
        recycleView.setLayoutManager(new LinearLayoutManager(CreateRevelationActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recycleView.addItemDecoration(new SpacingItemDecoration(CreateRevelationActivity.this, 6));
        imageAdapter = new ImageAdapter(CreateRevelationActivity.this, images, 70, 70);
        recycleView.setAdapter(imageAdapter);
        service = RetrofitManager.INSTANCE.getService();
        if (reporter != null) {
            reporterName.setText(reporter.getUsername());
        } else {
            reporterName.setText("晨光传媒中心");
        }
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(view -> uploadImagesAndSubmit());
        ivBack.setOnClickListener(view -> finish());
        myRevelationButton.setOnClickListener(view -> startActivity(new Intent(CreateRevelationActivity.this, MyRevelationActivity.class)));
        topicLayout.setOnClickListener(view -> startActivity(new Intent(CreateRevelationActivity.this, RevelationTopicSelectActivity.class)));
        imageSelectLayout.setOnClickListener(view -> openImagePicker());
        contentEdit.addTextChangedListener(new ContentTextWatcher(CreateRevelationActivity.this));
        addressEdit.addTextChangedListener(new AddressTextWatcher(CreateRevelationActivity.this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(CreateRevelationActivity.this));
    }

    @Override
    public void initView() {
        submitButton = (TextView) $(R.id.commit);
        ivBack = (ImageView) $(R.id.iv_back);
        contentEdit = (EditText) $(R.id.edit_content);
        imageSelectLayout = (ConstraintLayout) $(R.id.layout_image_select);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        addressEdit = (EditText) $(R.id.edit_address);
        phoneEdit = (EditText) $(R.id.edit_phone);
        reporterName = (TextView) $(R.id.tv_reporter);
        topicLayout = (ConstraintLayout) $(R.id.layout_topic);
        topicName = (TextView) $(R.id.tv_topic);
        myRevelationButton = (ImageView) $(R.id.btn_my_revelation);
    }

    /**
     * Opens the picker without a camera option, allows up to six pictures and pre-selects the
     * current ones, so the result is the whole new selection.
     */
    public final void openImagePicker() {
        MultiImageSelector.create()
                .showCamera(false)
                .count(6)
                .multi()
                .origin(images)
                .start(CreateRevelationActivity.this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // An empty or missing selection leaves the earlier pictures unchanged; a non-empty one
            // replaces them all.
            if (paths != null && paths.size() > 0) {
                images.clear();
                images.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks every rule instead of stopping at the first failure, so all messages show and both
     * the address and phone fields are marked red or reset in one pass. The content may be empty
     * as long as at least one picture is chosen, while address, phone and topic are always
     * required. For example, no text, two pictures, an address, an empty phone and no topic give
     * false, with the phone and topic messages.
     */
    public final boolean validateInput() {
        boolean isValid = true;
        String content = contentEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content) && images.size() == 0) {
            ToastUtils.show("请填写报料内容或上传图片");
            isValid = false;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.show("请填写地址");
            addressEdit.setBackgroundResource(R.drawable.et_address_red);
            isValid = false;
        } else {
            addressEdit.setBackgroundResource(R.color.text_backgound_edit);
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请填写联系电话");
            phoneEdit.setBackgroundResource(R.drawable.et_address_red);
            isValid = false;
        } else {
            phoneEdit.setBackgroundResource(R.drawable.text_backgound_edit_phone);
        }

        if (topicModel == null) {
            ToastUtils.show("请选择话题");
            isValid = false;
        }
        return isValid;
    }

}
