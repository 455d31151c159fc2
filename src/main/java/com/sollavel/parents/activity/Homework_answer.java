/*
 * Shows one homework assignment passed in through the launching intent (the teacher's text and
 * image, the student's earlier answer and any teacher comment) and lets the parent submit a new
 * answer as text, a picture, or both. initData fills the views from the intent's bean and from
 * shared preferences. The picture button starts a chain of startActivityForResult calls: first the
 * gallery or the camera, then the system crop action. Their results arrive in onActivityResult,
 * and the cropped Bitmap ends up in the photo field. The submit button checks the typed text and
 * the bean's STATUS, then getMsg builds a JSON request, sends it through BaseService and updates
 * the answer views from the callback.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.HomeworkBean;
import com.sollavel.parents.bean.HomeworkCommitBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.config.CircleTransformation_Config;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.ImageFactory;
import com.sollavel.parents.utils.Imageutils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.ReadImgToBinary2;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.utils.mydialog3;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

import schoolserver.ServerSetting;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class Homework_answer extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each step of
     * the picture flow has its own code so its result reaches the right branch.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so every instance of this activity shares it while the process lives; it first holds
     * the camera output file, then startPhotoZoom overwrites it with the image being cropped.
     */
    protected static Uri tempUri;

    /**
     * Minimum gap in milliseconds between accepted taps on the picture button. Taps at 10,000 and
     * 12,500 ms differ by 2,500, which is not above 3,000, so the second tap is dropped; the first
     * tap passes because lastClickTime starts at 0.
     */
    private int min_click_delay_time = 3000;
    private long lastClickTime = 0;
    /**
     * Assignment read from the item_bean extra. A STATUS of 3 blocks both picking a picture and
     * submitting.
     */
    private HomeworkBean.LISTWORKBean bean;
    private mydialog3 dialog;
    Intent intent;
    private String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)"
            + "+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|"
            + "[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    private Pattern pattern = Pattern.compile(reg);
    SimpleDraweeView fresco;
    Button topMenuLeft;
    TextView kemu;
    CircleImageView kemupic;
    TextView tTime;
    TextView tName;
    TextView tText;
    TextView tjTime;
    ImageView tjPic;
    TextView tjName;
    SimpleDraweeView tjTpic;
    LinearLayout pingGone;
    View py_fengexian;
    Button tupian;
    EditText shurukuang;
    Button tijiaozuoye;
    PhotoView pvShow;
    TextView tjText;
    TextView pyTime;
    TextView pyTech;


    private HomeworkCommitBean hcbean;
    /**
     * Set only when the assignment has an image; onClick opens the zoomable view only while this
     * is non-null.
     */
    private Uri uri;
    private String imageUrl;
    private BaseService baseService;
    /**
     * Trimmed input captured when submit is pressed; the success callback reads it back through
     * Homework_answer.this.text, so it must be set before getMsg runs.
     */
    String text;
    /**
     * Registered in initData. It shows a long toast on every change while the trimmed input is 250
     * characters or longer, but only warns and never cuts the text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (shurukuang.getText().toString().trim().length() >= (250)) {
                ToastUtils.showLongToast(getApplication(), "已经达到了最大字数啦");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Preference store read for the parent id, key, student id, student name and head image name.
     */
    SPUtils spUtils = MyApplication.getSPUtils();
    TextView pyNeirong;
    /**
     * Cropped picture waiting to be uploaded. setImageToView sets it, the submit branch tests it,
     * and a successful upload clears it, so the next submission is text-only unless a new picture
     * is picked.
     */
    Bitmap photo;
    private ProgressDialog pg;
    private PhotoViewAttacher mPhotoViewAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Page statistic start, paired with onPageEnd under the same page name in onDestroy.
        StatService.onPageStart(this, "写作业页面");
    }

    @Override
    public int initView() {
        return R.layout.homework_answer;
    }

    /**
     * Looks up the views, reads the item_bean and item_time extras, and fills the teacher, answer
     * and comment sections; a section whose data is empty is hidden or keeps its layout default.
     */
    @Override
    public void initData() {
        pvShow = (PhotoView) findViewById(R.id.pv_show);
        fresco = (SimpleDraweeView) findViewById(R.id.fresco);
        topMenuLeft = (Button) findViewById(R.id.top_menu_left);
        kemu = (TextView) findViewById(R.id.kemu);
        kemupic = (CircleImageView) findViewById(R.id.kemupic);
        tTime = (TextView) findViewById(R.id.t_time);
        tName = (TextView) findViewById(R.id.t_name);
        tText = (TextView) findViewById(R.id.t_text);
        tjTime = (TextView) findViewById(R.id.tj_time);
        tjPic = (ImageView) findViewById(R.id.tj_pic);
        tjName = (TextView) findViewById(R.id.tj_name);
        tjTpic = (SimpleDraweeView) findViewById(R.id.tj_tpic);
        tjText = (TextView) findViewById(R.id.tj_text);
        pyTime = (TextView) findViewById(R.id.py_time);
        pyTech = (TextView) findViewById(R.id.py_tech);
        pyNeirong = (TextView) findViewById(R.id.py_neirong);
        pingGone = (LinearLayout) findViewById(R.id.pingGone);
        py_fengexian = findViewById(R.id.py_fengexian);
        tupian = (Button) findViewById(R.id.tupian);
        shurukuang = (EditText) findViewById(R.id.shurukuang);
        tijiaozuoye = (Button) findViewById(R.id.tijiaozuoye);
        pg = ProgressDialog.createDialog(this);

        baseService = new BaseService();
        hcbean = new HomeworkCommitBean();
        initLayout();
        MenuHeader("家庭作业", View.GONE, View.VISIBLE, 0);
        //接收参数
        intent = getIntent();
        // The item_bean extra must be present, because the lines below dereference bean with no
        // null check.
        bean = (HomeworkBean.LISTWORKBean) intent.getSerializableExtra("item_bean");
        String itemTime = intent.getStringExtra("item_time");
        LogUtils.e(itemTime);
        LogUtils.e(bean.toString());
        kemu.setText(bean.SUB_NAME);
        // Picks the subject icon by exact subject name; a name that matches none of the four cases
        // leaves the icon as the layout sets it.
        switch (bean.SUB_NAME) {
            case "语文":
                kemupic.setImageResource(R.drawable.hrk_yuwen);
                break;
            case "数学":
                kemupic.setImageResource(R.drawable.hrk_shuxue);
                break;
            case "英语":
                kemupic.setImageResource(R.drawable.hrk_yingyu);
                break;
            case "其他":
                kemupic.setImageResource(R.drawable.hrk_qita);
                break;
        }
        tTime.setText(bean.CREATE_TIME);
        tName.setText(bean.TEA_NAME);

        if (EmptyUtils.isEmpty(bean.HW_CONTENT)) {
            tText.setVisibility(View.GONE);
        } else {
            // The leading full-width spaces indent the first line of the paragraph; the answer and
            // comment texts use the same prefix.
            tText.setText("　　" + bean.HW_CONTENT);
        }
        if (EmptyUtils.isEmpty(bean.HW_IMAGE)) {
            fresco.setVisibility(View.GONE);
        } else {

            // The bean's image file name is appended to the fixed upload folder, and the result is
            // passed through ServerSetting.route before loading.
            imageUrl = ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/homework/" + bean.HW_IMAGE);
            LogUtils.e("发来作业的图片/" + imageUrl);

            uri = Uri.parse(imageUrl);
            // The same image is loaded twice: once into the thumbnail and once into the hidden
            // PhotoView. Tapping the thumbnail shows the PhotoView, and tapping the photo hides it
            // again.
            Picasso.with(Homework_answer.this).load(imageUrl).into(fresco);
            mPhotoViewAttacher = new PhotoViewAttacher(pvShow);
            mPhotoViewAttacher.canZoom();
            mPhotoViewAttacher.update();
            mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    pvShow.setVisibility(View.GONE);
                }
            });

            Picasso.with(Homework_answer.this).load(imageUrl).into(pvShow);
            mPhotoViewAttacher.update();

        }

        //设置头像
        String tjPi = spUtils.getString("si_head_img");
        String headImageUrl;
        Resources r = getApplicationContext().getResources();
        // With no stored head image name, an android.resource URI for the bundled default_pic
        // drawable is built, so Picasso loads it through the same call it uses for a remote image.
        if (EmptyUtils.isEmpty(tjPi)) {
            Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.default_pic)
                    + "/" + r.getResourceTypeName(R.drawable.default_pic) + "/"
                    + r.getResourceEntryName(R.drawable.default_pic));
            headImageUrl = uri.toString();
        } else {
            headImageUrl = ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/" + tjPi);
        }
        LogUtils.e("地址/" + headImageUrl);

        // The circle transformation applies to either source; default_head shows while the load is
        // pending.
        Picasso.with(Homework_answer.this).load(headImageUrl).placeholder(R.drawable.default_head)
                .transform(new CircleTransformation_Config()).into(tjPic);
        //设置名字
        if (EmptyUtils.isNotEmpty(spUtils.getString("stu_name"))) {
            tjName.setText(spUtils.getString("stu_name"));
        }
        tjTime.setText(bean.COMMIT_TIME);
        //当传过来的数据不是空的时候
        if (EmptyUtils.isNotEmpty(bean.DW_CONTENT)) {
            tjText.setVisibility(View.VISIBLE);
            tjText.setText("　　" + bean.DW_CONTENT);
        }
        if (EmptyUtils.isNotEmpty(bean.DW_IMAGE)) {
                tjTpic.setVisibility(View.VISIBLE);
                String answerImageUrl = ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/homework/" + bean.DW_IMAGE);
                Uri.parse(answerImageUrl);

                // With NO_CACHE and NO_STORE, an answer image under an unchanged file name is
                // fetched again instead of being taken from Picasso's memory cache, and it is not
                // stored there either.
                Picasso.with(Homework_answer.this).load(answerImageUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(tjTpic);
        }

        // A teacher comment makes the comment block visible; without one only the divider is
        // hidden, and pingGone keeps its layout visibility.
        if (EmptyUtils.isNotEmpty(bean.DW_COMMENT)) {
            pingGone.setVisibility(View.VISIBLE);
            pyNeirong.setText("　　" + bean.DW_COMMENT);
        } else {
            py_fengexian.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(bean.COMMENT_TIME)) {
            pyTime.setText(bean.COMMENT_TIME);
        }
        if (EmptyUtils.isNotEmpty(bean.TEA_NAME)) {
            pyTech.setText(bean.TEA_NAME);
        }
        shurukuang.addTextChangedListener(textWatcher);
    }

    //点击事件
    @OnClick({R.id.fresco, R.id.tijiaozuoye, R.id.top_menu_left, R.id.tupian})
    public void onClick(View view) {
        // The back button and onBackPressed do the same thing: they start Homework_list with
        // fanhuit set to the item_time this page was opened with, then finish.
        switch (view.getId()) {
            case R.id.top_menu_left://左上角返回按钮
                Intent intent1 = new Intent(this, Homework_list.class);
                intent1.putExtra("fanhuit", intent.getStringExtra("item_time"));
                startActivity(intent1);
                finish();
                break;
            case R.id.tijiaozuoye://提交作业
                LogUtils.e(EmptyUtils.isEmpty(photo));
                //提交作业
                text = shurukuang.getText().toString().trim();
                // Submission checks run in this order: flagged characters first, then a STATUS of
                // 3, then the request shape, chosen by whether a picture and text exist.
                boolean emoji = containsEmoji(text);
                if (!emoji) {
                    if (bean.STATUS != 3) {
                        if (EmptyUtils.isNotEmpty(photo)) {
                            // With a picture, text of 1 to 299 characters is sent along with it;
                            // empty text, or 300 or more characters, sends the picture alone and
                            // hides the text view. For example, a 320-character answer plus a
                            // picture uploads only the picture.
                            if (text.length() > 0 && text.length() < 300) {
                                //如果不是空的就显示
                                tjText.setVisibility(View.VISIBLE);
                                tjTpic.setVisibility(View.VISIBLE);
                                getMsg(photo, text);
                            } else {
                                tjText.setVisibility(View.GONE);
                                getMsg(photo, null);
                            }
                        } else {
                            // Without a picture, any non-empty text is sent, and this branch has
                            // no upper length check; empty text with no picture only shows a
                            // toast.
                            if (text.length() > 0) {
                                tjTpic.setVisibility(View.GONE);
                                //如果不是空的就显示
                                tjText.setVisibility(View.VISIBLE);
                                getMsg(null, text);
                            } else {
                                ToastUtils.showShortToast(getApplicationContext(), "请先写作业");
                            }
                        }
                    } else {
                        shurukuang.setText("");
                        ToastUtils.showShortToast(getApplicationContext(), "老师已经做出评价,不能再修改作业");
                    }
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "请不要输入特殊字符");
                }
                break;
            case R.id.tupian://选择图片
                // Taps within min_click_delay_time of the last accepted tap are ignored without
                // any feedback.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > min_click_delay_time) {
                    lastClickTime = currentTimeMillis;
                    if (bean.STATUS != 3) {
                        permission();
                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), "老师已经做出评价,不能再修改作业");
                    }
                }

                break;
            case R.id.fresco:
                if (uri != null) {
                    pvShow.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public String getTime() {
        //设置日期格式
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis());
        return date;
    }

    /**
     * Checks only the CAMERA permission for the package name given here. If it is granted the
     * chooser opens; otherwise a toast asks the user to grant camera and storage permissions, and
     * no runtime request is made.
     */
    private void permission() {
        PackageManager pm = getPackageManager();
        int permission1 = pm.checkPermission(
                "android.permission.CAMERA",
                "com.sollavel.parents");
        if (permission1 == PackageManager.PERMISSION_GRANTED) {
            showChoosePicDialog();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "请设置乐学卡拥有相机、存储的权限");
        }
    }

    protected void showChoosePicDialog() {
        // The click callback starts either the gallery (CHOOSE_PICTURE) or the camera
        // (TAKE_PICTURE). The dialog stays open until startPhotoZoom or the upload callback
        // dismisses it.
        dialog = new mydialog3(this, view -> {
            switch (view.getId()) {
                case R.id.tuku:
                    Intent intent;
                    // 选择图库
                    if (Build.VERSION.SDK_INT
                            < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                    }
                    startActivityForResult(intent, CHOOSE_PICTURE);
                    break;
                case R.id.paizhao:
                    // 拍照
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //获取可以存文件的路径
                    tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            "image.jpg"));
                    // 将拍照结果保存至tempUri指向的文件
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(intent, TAKE_PICTURE);
                    break;
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        //设置dialog宽高
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer arithmetic: on a 1080 px wide screen, 1080 / 6 = 180, so the dialog is 900 px
        // wide.
        p.width = d.getWidth() - d.getWidth() / 6;        //宽度设置为屏幕的5/6
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step, which leaves photo unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    // The camera result carries no URI, so the file written through EXTRA_OUTPUT
                    // is checked instead, together with the static tempUri set when the camera was
                    // started.
                    File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                    //将图片获取出来
                    if (file.exists() && tempUri != null) {
                        startPhotoZoom(tempUri);
                    } else {
                        Toast_Util.showToast("作业拍照失败，请重新操作");
                    }
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    protected void startPhotoZoom(Uri uri) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tempUri = uri;
        // Hands the image to the system crop action; its result returns under CROP_SMALL_PICTURE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        //判断版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            intent.putExtra("return-data", true);
        } else {
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        }
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Crop output location for Android 5.1 and later; startPhotoZoom sets it before the crop
     * starts, and setImageToView reads it.
     */
    private Uri uritempFile;

    /**
     * 保存裁剪之后的图片数据
     */
    protected void setImageToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (extras != null) {
                photo = extras.getParcelable("data");
            }
        } else {
            // If decoding fails, the stack trace is printed and photo keeps whatever it held
            // before.
            try {
                photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a decoded bitmap is shown, in the same view that displays the earlier answer image.
        if (photo != null) {
            tjTpic.setVisibility(View.VISIBLE);
            tjTpic.setImageBitmap(photo);
        }
    }

    /**
     * 提交数据
     */
    private void getMsg(Bitmap photo, String text) {
        // The progress dialog is dismissed on every outcome, either in a callback branch or in the
        // catch block below.
        pg.setMessage("数据上传中。。。");
        pg.show();
        JSONObject jsonObject = new JSONObject();

        try {
            // Every request carries the user id, key and student id from preferences plus the
            // assignment id; DW_CONTENT and DW_IMAGE are added depending on what is being sent.
            // onClick never calls this with both photo and text null.
            jsonObject.put("USERID", spUtils.getString("pi_id"));
            jsonObject.put("KEY", spUtils.getString("key"));
            jsonObject.put("HW_ID", bean.HW_ID);
            jsonObject.put("STUDENT_ID", spUtils.getString("stuid"));

            if (EmptyUtils.isEmpty(photo)) {
                jsonObject.put("DW_CONTENT", text);
            } else {
                //如果photo 不是空,但是文字是空
                ImageFactory imageFactory = new ImageFactory();
                //获取缩放
                photo = imageFactory.ratio(photo, 720, 1280);
                //保存图片的地址
                String pictureName = Imageutils.savePhoto(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), "lxkcj");
                LogUtils.e("图片路径:", pictureName);
                String base = ReadImgToBinary2.imgToBase64(pictureName, null, null);
                if (EmptyUtils.isEmpty(text)) {
                    jsonObject.put("DW_IMAGE", base);
                } else {
                    jsonObject.put("DW_CONTENT", text);
                    jsonObject.put("DW_IMAGE", base);
                }
            }


            // The reply is parsed into a HomeworkCommitBean, and its ERRCODE selects the branch.
            // The callback parameter bean shadows the activity field, which is why the code uses
            // Homework_answer.this to reach fields.
            baseService.getServerData("https://www.school-portal.example/app_parent_new/dohomework.do", jsonObject, new HomeworkCommitBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String rawJson) {
                    // The input is cleared and the submit time is set for every parsed reply,
                    // including error codes.
                    shurukuang.setText("");
                    tjTime.setText(getTime());
                    LogUtils.e(bean.toString());
                    String errcode = ((HomeworkCommitBean) bean).ERRCODE;
                    switch (errcode) {
                        // Code 0 means success: the sent text is shown and photo is cleared. Codes
                        // 2 and 3 also pass the code to ErrorCodeUtils.checkUserid with this
                        // activity; any other code only shows the server's ERRMSG.
                        case "0":
                            tjText.setText("　　" + Homework_answer.this.text);
                            pg.dismiss();
                            ToastUtils.showShortToast(getApplicationContext(), "作业已完成");
                            if (Homework_answer.this.photo != null) {
                                Homework_answer.this.photo = null;
                            }
                            break;
                        case "2":
                        case "3":
                            pg.dismiss();
                            ToastUtils.showShortToast(getApplicationContext(), ((HomeworkCommitBean) bean).ERRMSG);
                            ErrorCodeUtils.checkUserid(((HomeworkCommitBean) bean).ERRCODE, Homework_answer.this);
                            break;
                        default:
                            pg.dismiss();
                            ToastUtils.showShortToast(getApplicationContext(), ((HomeworkCommitBean) bean).ERRMSG);
                            break;
                    }
                    //隐藏框
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void returnError(okhttp3.Call call, Exception error, int id) {
                    // NetUtils.hasNetwork tells a failed server call apart from a missing
                    // connection, and each case gets its own toast.
                    if (NetUtils.hasNetwork(Homework_answer.this)) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    LogUtils.e("pg/" + pg.isShowing());
                    if (pg.isShowing()) {
                        pg.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Errors thrown while building the JSON or preparing the image, before the request
            // goes out, end here; the dialog is closed and a retry toast is shown.
            e.printStackTrace();
            if (pg.isShowing()) {
                pg.dismiss();
            }
            Toast_Util.showToast("作业提交失败，请重新操作");
        }
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char that isEmojiCharacter rejects, and returns false for
        // empty input. The test runs on single UTF-16 chars, so any surrogate half (0xD800 to
        // 0xDFFF) is flagged. That covers most emoji: a smiley stored as two surrogate chars
        // returns true on its first char. Control chars other than tab, LF and CR are flagged as
        // well.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. A char holds at most
        // 0xFFFF, so the result is decided by the earlier ranges alone.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent(this, Homework_list.class);
        intent1.putExtra("fanhuit", intent.getStringExtra("item_time"));
        startActivity(intent1);
        finish();
    }


    @Override
    public void initListener() {
        // A second watcher, added alongside the one from initData, reverts the field when a change
        // inserts flagged characters. beforeTextChanged saves the previous text and cursor
        // position, and the resetText flag makes the watcher skip the change caused by its own
        // setText.
        shurukuang.addTextChangedListener(new TextWatcher() {
            private CharSequence mInput = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos = shurukuang.getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Only changes that grow the text by two or more chars are checked. A
                    // surrogate pair is two chars, so a single emoji qualifies (before 0, count
                    // 2); a single flagged control char does not.
                    if (count - before >= 2) {//表情符号的字符长度最小为2
                        // For a pure insertion (before 0) this slice is exactly the new text; when
                        // text is replaced, it is the last count - before chars of the
                        // replacement.
                        CharSequence input = s.subSequence(start + before, start + count);
                        if (containsEmoji(input.toString())) {
                            // Set before phizToastAndResetText, whose setText fires this watcher
                            // again; that nested call sees the flag, clears it and skips the
                            // check.
                            resetText = true;
                            phizToastAndResetText();
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean resetText;
    private String inputAfterText;
    private int cursorPos;

    private void initLayout() {


    }

    /**
     * Restores the text saved before the flagged change, then moves the cursor to the end of it.
     */
    private void phizToastAndResetText() {
        Toast.makeText(this, "不支持输入表情符号", Toast.LENGTH_LONG).show();
        shurukuang.setText(inputAfterText);
        CharSequence text = shurukuang.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the PhotoView attacher and recycles the picked bitmap; photo is also set to
        // null, since a recycled bitmap must not be drawn.
        super.onDestroy();
        StatService.onPageEnd(this, "写作业页面");
        if (mPhotoViewAttacher != null) {
            mPhotoViewAttacher.cleanup();
            mPhotoViewAttacher = null;
        }
        if (photo != null) {
            photo.recycle();
            photo = null;
        }

        if (tjTpic != null) {
            tjTpic = null;
        }
        if (fresco != null) {
            fresco = null;
        }
        System.gc();
    }
}
