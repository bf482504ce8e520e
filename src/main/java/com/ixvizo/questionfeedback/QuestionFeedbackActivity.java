/*
 * Runs a feedback form that collects a two-level problem category, a description, optional device
 * SKU and MAC, a time window, a job, a name, a contact and picked images, then uploads them. On
 * start it fetches category and job lists from the server, preselects the first entries and sets a
 * five-minute window ending now. Text watchers keep the inline tip views in step while the user
 * types. On submit, the checks run in a fixed order and the first one that fails is shown as a
 * toast. When all pass, ZipTask copies the images and zips the working folder off the main thread,
 * then commit posts every field plus the zip and closes the screen on success.
 */
package com.ixvizo.questionfeedback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.questionfeedback.adapter.ImageAdapter;
import com.ixvizo.questionfeedback.common.Constants;
import com.ixvizo.questionfeedback.entity.ClassifyEntity;
import com.ixvizo.questionfeedback.entity.JobEntity;
import com.ixvizo.questionfeedback.entity.SmallClassifyEntity;
import com.ixvizo.questionfeedback.net.HttpAPI;
import com.ixvizo.questionfeedback.utils.AppUtils;
import com.ixvizo.questionfeedback.utils.FileUtils;
import com.ixvizo.questionfeedback.utils.HarmonyUtils;
import com.ixvizo.questionfeedback.utils.InputTextLengthWatcher;
import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.questionfeedback.utils.ListUtils;
import com.ixvizo.questionfeedback.utils.QuestionLogPrint;
import com.ixvizo.questionfeedback.utils.TextviewLengthWatcher;
import com.ixvizo.questionfeedback.utils.TimeUtils;
import com.ixvizo.questionfeedback.utils.ToastUtil;
import com.ixvizo.questionfeedback.utils.ValidatorUtils;
import com.ixvizo.questionfeedback.utils.ZipUtils;
import com.ixvizo.questionfeedback.view.CustomPopWindow;
import com.ixvizo.questionfeedback.view.EditTextWithScrollView;
import com.ixvizo.questionfeedback.view.TitleView;
import com.ixvizo.questionfeedback.view.imagepicker.utils.ImagePicker;
import com.ixvizo.questionfeedback.view.imagepicker.utils.UriUtils;
import com.ixvizo.questionfeedback.view.pickerview.DateTimePickerView;
import com.ixvizo.questionfeedback.view.pickerview.PickerView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionFeedbackActivity extends FragmentActivity {

    /**
     * Request code for results from the in-app ImagePicker, which is used below API 33;
     * onActivityResult reads its list from the "selectItems" extra.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * Request code for the system photo picker used on API 33 and above; its result arrives as
     * ClipData URIs.
     */
    private static final int REQUEST_SYSTEM_SELECT_IMAGES_CODE = 2;
    private static final String TAG = "Question";
    /**
     * Key used to read the id from the "params" bundle, or from a plain intent extra when no
     * bundle is present; it is public and not final, so other code can reassign it.
     */
    public static String OPPLEID = "ixvizoId";

    private TitleView mTvTitle;

    private TextView mtvquestiontimestart;
    private TextView mtvquestiontimeend;

    private LinearLayout mllDeviceInfo;
    private CheckBox mCkDeviceInfo;
    private RelativeLayout mRlClassifyOne;
    private RelativeLayout mRlClassifyTwo;
    private RelativeLayout mrlquestiontimestart;
    private RelativeLayout mrlquestiontimeend;
    private RelativeLayout mrljob;
    private TextView mtvclassifyone;
    private TextView mtvclassifytwo;
    private TextView mtvjob;
    private RecyclerView mrcvpicselect;
    private TextView mtvquestiondetailnum;
    private EditTextWithScrollView metquestiondetail;
    private Button mbtnconfirm;
    private EditText metsku;
    private EditText metmac;
    private EditText metphoneoremail;

    private TextView mtvtitle1;
    private TextView mtvtitle2;
    private TextView mtvtitle3;
    private TextView mtvtitle4;
    private TextView mtvtitle5;

    private TextView mtvtipdetail;
    private TextView mtvtipclassify;
    private TextView mtvtipsku;
    private TextView mtvtipmac;
    private TextView mtvtiptime;
    private TextView mtvtipjob;

    /**
     * Starts empty and is replaced when downloadQuestionBaseData succeeds, so a picker opened
     * before then has nothing to show.
     */
    private List<ClassifyEntity> questionClassifies = new ArrayList<>();
    private List<JobEntity> jobs = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Selected image paths; this instance goes to ImageAdapter in initData, onActivityResult
     * replaces or refills it, and getFileZip reads it on the ZipTask background thread.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    /**
     * The value -1 means "not chosen"; the submit handler treats -1 in any of these three ids as a
     * missing selection.
     */
    private int classifyOneId = -1;
    private int classifyTwoId = -1;
    private int jobId = -1;

    /**
     * Index into questionClassifies; the second-level row refuses to open while it is -1, and it
     * becomes 0 once base data loads.
     */
    private int positionClassify = -1;//记录选中的一级分类位置
    /**
     * Both stay null until base data arrives or the user confirms a time, and the submit handler
     * formats them inside a try block.
     */
    private Calendar dateStart = null;//开始时间
    private Calendar dateEnd = null;//结束时间
    /**
     * Time of the last tap on the confirm button, used for the 1000 ms debounce; it is updated
     * even on ignored taps.
     */
    private long lastClickTime;
    private ProgressDialog progressDialog;
    /**
     * An empty value (or null, when the bundle lacks the key) makes commit send uid 0.
     */
    private String ixvizoId = "";
    /**
     * Default when the id comes from a plain extra; a "params" bundle always overwrites it.
     */
    private int env = 3;
    private static final String KEY_ENV = "env";

    /**
     * Runs getFileZip on a background thread and hands the zip path to the callback on the main
     * thread. The activity is held weakly, so a pending task does not keep a closed screen alive;
     * when the activity is already gone the result is "".
     */
    public static class ZipTask extends AsyncTask<Void, Void, String> {

        private final WeakReference<QuestionFeedbackActivity> weakReference;
        private ZipCallBack zipCallBack;

        public ZipTask(QuestionFeedbackActivity context, ZipCallBack zipCallBack) {
            weakReference = new WeakReference<>(context);
            this.zipCallBack = zipCallBack;
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (weakReference.get() != null) {
                Log.d(TAG, "压缩文件开始");
                return weakReference.get().getFileZip();

            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "压缩文件结束");
            // The callback fires once, and then both references are dropped so the finished task
            // retains nothing.
            if (zipCallBack != null) {
                zipCallBack.onZipEnd(s);
            }
            zipCallBack = null;
            weakReference.clear();
        }

        /**
         * Receives the zip path, or "" when zipping threw or the activity was gone.
         */
        public interface ZipCallBack {
            void onZipEnd(String logFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.setStatusBarColor(getResources().getColor(R.color.main_color));

        setContentView(R.layout.activity_questionfeedback);
        // Order matters: initView fills the view fields the other two use, and initEvent attaches
        // a listener to imageAdapter, which only exists after initData.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.title);
        mtvquestiontimestart = findViewById(R.id.tv_questiontimestart);
        mtvquestiontimeend = findViewById(R.id.tv_questiontimeend);
        mllDeviceInfo = findViewById(R.id.ll_deviceinfo);
        mCkDeviceInfo = findViewById(R.id.ck_deviceinfo);
        mRlClassifyOne = findViewById(R.id.rl_classifyone);
        mRlClassifyTwo = findViewById(R.id.rl_classifytwo);
        mrlquestiontimestart = findViewById(R.id.rl_questiontimestart);
        mrlquestiontimeend = findViewById(R.id.rl_questiontimeend);
        mrljob = findViewById(R.id.rl_job);
        mtvclassifyone = findViewById(R.id.tv_classifyone);
        mtvclassifytwo = findViewById(R.id.tv_classifytwo);
        mtvjob = findViewById(R.id.tv_job);
        mrcvpicselect = findViewById(R.id.rcv_picselect);
        mtvquestiondetailnum = findViewById(R.id.tv_questiondetail_num);
        metquestiondetail = findViewById(R.id.et_questiondetail);
        mbtnconfirm = findViewById(R.id.btn_confirm);
        metsku = findViewById(R.id.et_sku);
        metmac = findViewById(R.id.et_mac);
        // metname, mtvtipname and mtvtipphoneemail are declared further down, next to
        // downloadQuestionBaseData.
        metname = findViewById(R.id.et_name);
        metphoneoremail = findViewById(R.id.et_phoneoremail);

        mtvtipclassify = findViewById(R.id.tv_tipclassify);
        mtvtipdetail = findViewById(R.id.tv_tipdetail);
        mtvtipsku = findViewById(R.id.tv_tipsku);
        mtvtipmac = findViewById(R.id.tv_tipmac);
        mtvtiptime = findViewById(R.id.tv_tiptime);
        mtvtipjob = findViewById(R.id.tv_tipjob);
        mtvtipname = findViewById(R.id.tv_tipname);
        mtvtipphoneemail = findViewById(R.id.tv_tipphoneemail);

        mtvtitle1 = findViewById(R.id.tv_title1);
        mtvtitle2 = findViewById(R.id.tv_title2);
        mtvtitle3 = findViewById(R.id.tv_title3);
        mtvtitle4 = findViewById(R.id.tv_title4);
        mtvtitle5 = findViewById(R.id.tv_title5);
    }

    /**
     * Reads the caller's id and env, starts the base-data request, numbers the five section titles
     * and wires the image grid to mImagePaths.
     */
    private void initData() {
        mTvTitle.setLeftButton("", R.drawable.back, null);

        Intent intent = getIntent();
        if (intent != null) {
            // The "params" bundle wins over a plain extra. env is read as a double and truncated,
            // so an env of 2.0 gives 2. A bundle without an env key gives 0, because getDouble
            // defaults to 0.0.
            Bundle bundle = intent.getBundleExtra("params");
            if (bundle != null) {
                ixvizoId = bundle.getString(OPPLEID);
                env = (int) bundle.getDouble(KEY_ENV);
            } else if (intent.hasExtra(OPPLEID)) {
                ixvizoId = intent.getStringExtra(OPPLEID);
            }
        }
        // This is asynchronous; the category, job and time defaults are filled in later on the
        // main thread.
        downloadQuestionBaseData();

        mtvtitle1.setText("1、" + getResources().getString(R.string.problem_classify));
        mtvtitle2.setText("2、" + getResources().getString(R.string.problem_decription));
        mtvtitle3.setText("3、" + getResources().getString(R.string.device_info));
        mtvtitle4.setText("4、" + getResources().getString(R.string.problem_occur_time));
        mtvtitle5.setText("5、" + getResources().getString(R.string.user_info));

        //网格显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three columns, filled row by row, so three selected images occupy one row.
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mrcvpicselect.setLayoutManager(gridLayoutManager);
        // The adapter is built on the same list object as mImagePaths; onActivityResult later
        // replaces it through setDatas.
        imageAdapter = new ImageAdapter(this, mImagePaths);
        mrcvpicselect.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        //注册输入监听
        InputTextLengthWatcher.InputContentLengthCallback editTextLengthCallback = new InputTextLengthWatcher.InputContentLengthCallback() {
            @Override
            public void onInputContentLengthChanged(EditText editText, String s, int length) {
                if (editText.getId() == R.id.et_questiondetail) {
                    //设置显示文字数量
                    mtvquestiondetailnum.setText(length + "/" + Constants.NUM500);
                    //设置事件描述提示不显示
                    mtvtipdetail.setVisibility(length != 0 ? View.INVISIBLE : View.VISIBLE);
                } else if (editText.getId() == R.id.et_sku) {
                    //设置sku提示
                    mtvtipsku.setVisibility(mCkDeviceInfo.isChecked() && length < Constants.NUM8 ? View.VISIBLE : View.INVISIBLE);
                } else if (editText.getId() == R.id.et_mac) {
                    //设置mac提示
                    mtvtipmac.setVisibility(mCkDeviceInfo.isChecked() && length == 0 ? View.VISIBLE : View.INVISIBLE);
                } else if (editText.getId() == R.id.et_name) {
                    //设置姓名提示
                    mtvtipname.setVisibility(length != 0 ? View.INVISIBLE : View.VISIBLE);
                } else if (editText.getId() == R.id.et_phoneoremail) {
                    //设置联系方式提示
                    mtvtipphoneemail.setVisibility(ValidatorUtils.isEmail(s) || ValidatorUtils.isPhone(s) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        };
        // Only the second-level category, end-time and job labels drive tips. The first-level
        // category and start-time branches do nothing, so a change to the start time alone leaves
        // mtvtiptime as it is.
        TextviewLengthWatcher.TextviewContentLengthCallback textviewContentLengthCallback = new TextviewLengthWatcher.TextviewContentLengthCallback() {
            @Override
            public void onTextviewContentLengthChanged(TextView textView, String s, int length) {
                if (textView.getId() == R.id.tv_classifyone) {
                } else if (textView.getId() == R.id.tv_classifytwo) {
                    //设置问题分类提示不显示
                    mtvtipclassify.setVisibility(length != 0 ? View.INVISIBLE : View.VISIBLE);
                } else if (textView.getId() == R.id.tv_questiontimestart) {
                } else if (textView.getId() == R.id.tv_questiontimeend) {
                    //设置时间提示
                    mtvtiptime.setVisibility(length != 0 ? View.INVISIBLE : View.VISIBLE);
                } else if (textView.getId() == R.id.tv_job) {
                    //设置职位提示
                    mtvtipjob.setVisibility(length != 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        };
        // Every label and field gets its own watcher, all sharing the two callbacks above. The
        // detail field gets Constants.NUM500 and the SKU gets Constants.NUM8, matching the
        // thresholds the callbacks test.
        mtvclassifyone.addTextChangedListener(new TextviewLengthWatcher(mtvclassifyone, Constants.NUM_MAX, textviewContentLengthCallback));
        mtvclassifytwo.addTextChangedListener(new TextviewLengthWatcher(mtvclassifytwo, Constants.NUM_MAX, textviewContentLengthCallback));
        mtvquestiontimestart.addTextChangedListener(new TextviewLengthWatcher(mtvquestiontimestart, Constants.NUM_MAX, textviewContentLengthCallback));
        mtvquestiontimeend.addTextChangedListener(new TextviewLengthWatcher(mtvquestiontimeend, Constants.NUM_MAX, textviewContentLengthCallback));
        mtvjob.addTextChangedListener(new TextviewLengthWatcher(mtvjob, Constants.NUM_MAX, textviewContentLengthCallback));
        metquestiondetail.addTextChangedListener(new InputTextLengthWatcher(metquestiondetail, Constants.NUM500, editTextLengthCallback));
        metsku.addTextChangedListener(new InputTextLengthWatcher(metsku, Constants.NUM8, editTextLengthCallback));
        metmac.addTextChangedListener(new InputTextLengthWatcher(metmac, Constants.NUM_MAX, editTextLengthCallback));
        metname.addTextChangedListener(new InputTextLengthWatcher(metname, Constants.NUM_MAX, editTextLengthCallback));
        metphoneoremail.addTextChangedListener(new InputTextLengthWatcher(metphoneoremail, Constants.NUM_MAX, editTextLengthCallback));

        //选择分类1
        mRlClassifyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initpopClassifyOne(questionClassifies);
            }
        });

        //选择分类2 (有下级才可选择)
        mRlClassifyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择了上级的时候
                if (positionClassify != -1) {
                    // The second-level picker lists the subs of the first-level entry at
                    // positionClassify, so it stays closed until a first level exists.
                    initpopClassifyTwo(questionClassifies.get(positionClassify).getSubs());
                }
            }
        });

        //是否上传设备信息
        mCkDeviceInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking hides the SKU and MAC block, and because the submit checks also test
                // isChecked, those fields then stop being required.
                mllDeviceInfo.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });

        //职位信息
        mrljob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initpopJob(jobs);
            }
        });

        // Tapping a cell opens a picker for the whole selection; the delete icon removes one entry
        // from the adapter's list.
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String imagePath, int pos) {
                //过滤掉默认的空图片路径
                for (int i = 0; i < mImagePaths.size(); i++) {
                    // Empty-string entries are removed before the list is passed to the picker as
                    // the previous selection.
                    String item = mImagePaths.get(i);
                    if ("".equals(item)) {
                        mImagePaths.remove(item);
                    }
                }

                QuestionLogPrint.d("历史选择" + mImagePaths);

                // API 33 and above use the system photo picker, capped at 3 items, which does not
                // receive the earlier selection. Older devices use the in-app ImagePicker with a
                // camera button, videos allowed, the same cap of 3 and the current paths
                // preselected.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_PICK_IMAGES);
                    intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 3);
                    startActivityForResult(intent, REQUEST_SYSTEM_SELECT_IMAGES_CODE);
                } else {
                    ImagePicker.getInstance().setTitle(getResources().getString(R.string.album))
                            .showCamera(true)                               // 显示拍照按钮
                            .showImage(true)                                // 显示图片
                            .showVideo(true)                                // 显示视频
                            .filterGif(false)                               // 是否过滤gif图片
                            .setMaxCount(3)                                // 最大选择数量为3
                            .setSingleType(false)
                            .setImagePaths(mImagePaths)                     // 保存上一次选择图片的状态
                            .start(QuestionFeedbackActivity.this, REQUEST_SELECT_IMAGES_CODE);
                }


            }

            @Override
            public void onItemDeleteClick(View view, String imagePath, int pos) {
                // Edits the list the adapter returns, by position, then hands it back and redraws.
                List<String> pathsnew = imageAdapter.getDatas();
                pathsnew.remove(pos);
                imageAdapter.setDatas(pathsnew);
                imageAdapter.notifyDataSetChanged();
            }
        });

        //选择时间
        mrlquestiontimestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both time rows open the same popup; the flag decides whether the confirmed value
                // goes to dateStart or dateEnd.
                initpopTime(true);
            }
        });
        mrlquestiontimeend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initpopTime(false);
            }
        });

        //提交反馈
        mbtnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the previous tap is ignored and also restarts the
                // window. For example, taps at 0, 600 and 1300 ms: the first passes, 600 is
                // ignored, and 1300 is ignored too because only 700 ms have passed since 600.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) < 1000) {
                    lastClickTime = currentTime;
                    QuestionLogPrint.d("点击过快，不响应");
                    return;
                }
                lastClickTime = currentTime;

                // Values are copied into finals so the ZipTask callback can pass them to commit
                // after the user may already have edited the form.
                final int classifyOne = classifyOneId;
                final int classifyTwo = classifyTwoId;
                final String questiondetail = metquestiondetail.getText().toString();
                imageAdapter.getDatas();
                final String sku = metsku.getText().toString();
                final String mac = metmac.getText().toString();
                String startDate = "";
                String endDate = "";
                // If formatting throws, both strings stay "" and the time check below rejects the
                // form.
                try {
                    startDate = TimeUtils.calendarToString2(dateStart);
                    endDate = TimeUtils.calendarToString2(dateEnd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String finalTimeStart = startDate;
                final String finalTimeEnd = endDate;
                final int job = jobId;
                final String name = metname.getText().toString();
                final String phoneoremail = metphoneoremail.getText().toString();

                // Every tip view is refreshed at once, so all problems are marked even though the
                // toast names only the first.
                mtvtipclassify.setVisibility(classifyOne == -1 || classifyTwoId == -1 ? View.VISIBLE : View.INVISIBLE);
                mtvtipdetail.setVisibility("".equals(questiondetail) ? View.VISIBLE : View.INVISIBLE);
                mtvtipsku.setVisibility(mCkDeviceInfo.isChecked() && (sku.equals("") || sku.length() < Constants.NUM8) ? View.VISIBLE : View.INVISIBLE);
                mtvtipmac.setVisibility(mCkDeviceInfo.isChecked() && mac.equals("") ? View.VISIBLE : View.INVISIBLE);
                mtvtiptime.setVisibility((finalTimeStart.equals("") || finalTimeEnd.equals("")) ? View.VISIBLE : View.INVISIBLE);
                mtvtipjob.setVisibility(jobId == -1 ? View.VISIBLE : View.INVISIBLE);
                mtvtipname.setVisibility("".equals(name) ? View.VISIBLE : View.INVISIBLE);
                mtvtipphoneemail.setVisibility((ValidatorUtils.isEmail(phoneoremail) || ValidatorUtils.isPhone(phoneoremail)) ? View.INVISIBLE : View.VISIBLE);
                String tip = "";
                // The checks run in this order: category, detail, SKU, MAC, time, job, name,
                // contact, and only the first failure becomes the toast. The time check also
                // rejects a start after the end, which the mtvtiptime line above does not mark. A
                // valid email or phone is the branch that submits, so an invalid contact ends in
                // the final else branch.
                if (classifyOne == -1 || classifyTwoId == -1) {
                    tip = getResources().getString(R.string.select_problem_classify);
                } else if (questiondetail.equals("")) {
                    tip = getResources().getString(R.string.input_detail_description);
                } else if (mCkDeviceInfo.isChecked() && (sku.equals("") || sku.length() < Constants.NUM8)) {
                    tip = getResources().getString(R.string.input_sku_description);
                } else if (mCkDeviceInfo.isChecked() && (mac.equals(""))) {
                    tip = getResources().getString(R.string.input_mac_description);
                } else if (finalTimeStart.equals("") || finalTimeEnd.equals("") || (dateStart != null && dateEnd != null && dateStart.after(dateEnd))) {
                    tip = getResources().getString(R.string.input_right_time);
                } else if (jobId == -1) {
                    tip = getResources().getString(R.string.please_select_position);
                } else if (name.equals("")) {
                    tip = getResources().getString(R.string.please_input_name);
                } else if (ValidatorUtils.isEmail(phoneoremail) || ValidatorUtils.isPhone(phoneoremail)) {

                    // The dialog is shown before zipping and is closed in commit's success or
                    // failure callbacks.
                    showProgressDlg();

                    // Zipping runs off the main thread; onZipEnd runs on the main thread and
                    // starts the upload with the zip path, which may be "".
                    new ZipTask(QuestionFeedbackActivity.this, new ZipTask.ZipCallBack() {
                        @Override
                        public void onZipEnd(String logFile) {
                            //上传数据
                            commit(classifyOne, classifyTwo, questiondetail, mac, sku, finalTimeStart, finalTimeEnd, job, name, phoneoremail, logFile);
                        }
                    }).execute();

                    // Returns here so no toast is shown for a submission that has started.
                    return;
                } else {
                    tip = getResources().getString(R.string.input_right_phone_mail);
                }
                ToastUtil.show(QuestionFeedbackActivity.this, tip);
            }
        });
    }

    /**
     * GETs base data for the device language. The response's "data" object holds "qu", the
     * categories with their subs, and "job", the job list, which replace the two fields.
     */
    private void downloadQuestionBaseData() {
        Map<String, Object> params = new HashMap<>(1);
        params.put("lang", AppUtils.getDefaultLanguage(getApplicationContext()));
        HttpAPI.getInstance().get(Constants.getDataUrl(this), params, new HttpAPI.RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                //解析json数据
                String data = JSONUtil.getString(JSONUtil.parse(response), "data");
                String qu = JSONUtil.getString(JSONUtil.parse(data), "qu");
                String job = JSONUtil.getString(JSONUtil.parse(data), "job");
                questionClassifies = JSONUtil.parseToList(qu, ClassifyEntity.class);
                jobs = JSONUtil.parseToList(job, JobEntity.class);
                // The field updates and view changes are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置默认数据
                        if (ListUtils.isNotEmpty(questionClassifies)) {
                            // Preselects the first category and its first sub. The sub list of the
                            // first category must not be empty, because get(0) is called on it
                            // without a check.
                            int defaultselect = 0;
                            positionClassify = defaultselect;
                            ClassifyEntity one = questionClassifies.get(0);
                            SmallClassifyEntity two = one.getSubs().get(0);
                            classifyOneId = one.getId();
                            classifyTwoId = two.getId();
                            mtvclassifyone.setText(one.getName());
                            mtvclassifytwo.setText(two.getName());

                            // The second-level row is shown as soon as a first level is set.
                            mRlClassifyTwo.setVisibility(View.VISIBLE);
                        }
                        if (ListUtils.isNotEmpty(jobs)) {
                            int defaultselect = 0;
                            JobEntity jobDefault = jobs.get(defaultselect);
                            jobId = jobDefault.getId();
                            mtvjob.setText(jobDefault.getName());
                        }
                        //设置事件默认值当前时间和当前时间的前五分钟
                        dateStart = TimeUtils.getCurrentTimeLessFiveMin();
                        dateEnd = TimeUtils.getCurrentTime();
                        try {
                            mtvquestiontimestart.setText(getResources().getText(R.string.begin_time) + TimeUtils.calendarToString(dateStart));
                            mtvquestiontimeend.setText(getResources().getText(R.string.end_time) + TimeUtils.calendarToString(dateEnd));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failure is only logged: the lists stay empty, the ids stay -1 and the dates stay
            // null, so a submit stops at the category message.
            @Override
            public void onFailure(int statusCode, Exception error) {
                QuestionLogPrint.d("fail:" + error.getMessage() + statusCode);
            }
        });
    }

    /**
     * These are assigned in initView together with the other view fields.
     */
    private EditText metname;
    private TextView mtvtipname;
    private TextView mtvtipphoneemail;

    //弹窗一分类
    private void initpopClassifyOne(final List<ClassifyEntity> classifyEntities) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_question, null);
        final PickerView mpickview = popupView.findViewById(R.id.pickview);
        TextView tvcancel = popupView.findViewById(R.id.tv_cancel);
        TextView tvconfirm = popupView.findViewById(R.id.tv_confirm);
        mpickview.setItems(classifyEntities, null);

        final CustomPopWindow mpopquestion = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(-1, -1)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setTouchable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7F)
                .create()
                .showAsDropDown(mRlClassifyOne, 0, 0);

        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopquestion.dissmiss();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A different first level clears the second-level id and text. The emptied label
                // then makes the text watcher show mtvtipclassify. For example, moving from
                // position 0 to 2 sets classifyTwoId to -1 until a new sub is chosen.
                if (ListUtils.isNotEmpty(questionClassifies)) {
                    int position = mpickview.getSelectedItemPosition();
                    String classifyone = questionClassifies.get(position).getName();
                    classifyOneId = questionClassifies.get(position).getId();
                    //设为最新选中的position
                    if (position != positionClassify) {
                        positionClassify = position;
                        classifyTwoId = -1;
                        mtvclassifytwo.setText("");//选择其它分类一的时候分类二要重新选择
                    }
                    mtvclassifyone.setText(classifyone);
                    mRlClassifyTwo.setVisibility(View.VISIBLE);//选择完一级分类后显示二级分类
                }
                mpopquestion.dissmiss();
            }
        });
    }

    //弹窗二分类
    private void initpopClassifyTwo(final List<SmallClassifyEntity> smallClassifyEntities) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_question, null);
        final PickerView mpickview = popupView.findViewById(R.id.pickview);
        TextView tvcancel = popupView.findViewById(R.id.tv_cancel);
        TextView tvconfirm = popupView.findViewById(R.id.tv_confirm);
        mpickview.setItems(smallClassifyEntities, null);

        final CustomPopWindow mpopquestion = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(-1, -1)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setTouchable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7F)
                .create()
                .showAsDropDown(mRlClassifyTwo, 0, 0);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopquestion.dissmiss();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断一级分类是否存在
                if (ListUtils.isNotEmpty(questionClassifies) && ListUtils.isNotEmpty(questionClassifies.get(positionClassify).getSubs())) {
                    // The picker position indexes the sub list of the current first level.
                    int position = mpickview.getSelectedItemPosition();
                    String classifytwo = questionClassifies.get(positionClassify).getSubs().get(position).getName();
                    classifyTwoId = questionClassifies.get(positionClassify).getSubs().get(position).getId();
                    mtvclassifytwo.setText(classifytwo);
                }
                mpopquestion.dissmiss();
            }
        });
    }

    //弹窗职务
    private void initpopJob(final List<JobEntity> jobEntities) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_question, null);
        final PickerView mpickview = popupView.findViewById(R.id.pickview);
        TextView tvcancel = popupView.findViewById(R.id.tv_cancel);
        TextView tvconfirm = popupView.findViewById(R.id.tv_confirm);
        mpickview.setItems(jobEntities, null);

        final CustomPopWindow mpopquestion = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(-1, -1)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setTouchable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7F)
                .create()
                .showAsDropDown(mrljob, 0, 0);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopquestion.dissmiss();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without job data the confirm button just closes the popup, leaving jobId at -1.
                if (ListUtils.isNotEmpty(jobs)) {
                    int position = mpickview.getSelectedItemPosition();
                    String job = jobs.get(position).getName();
                    jobId = jobs.get(position).getId();
                    mtvjob.setText(job);
                }
                mpopquestion.dissmiss();
            }
        });
    }

    /**
     * Shows a date-time picker whose range runs from a fixed earliest moment to now. It is preset
     * to now on every opening, not to the stored value, and for both flags it is anchored below
     * the end-time row.
     */
    private void initpopTime(final boolean isStart) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_questiontime, null);
        TextView tvcancel = popupView.findViewById(R.id.tv_cancel);
        TextView tvconfirm = popupView.findViewById(R.id.tv_confirm);
        final DateTimePickerView mdatePickerView = popupView.findViewById(R.id.datePickerView);
        //最小时间为2017/07/27 21:30
        Calendar start = new GregorianCalendar(2017, 6, 27, 21, 30);
        mdatePickerView.setStartDate(start);
        // Using now as the upper bound rules out future times.
        mdatePickerView.setEndDate(Calendar.getInstance());
        mdatePickerView.setSelectedDate(Calendar.getInstance());

        final CustomPopWindow mpoptime = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(-1, -1)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setTouchable(true)
                .setBgDarkAlpha(0.7F)
                .create()
                .showAsDropDown(mrlquestiontimeend, 0, 0);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpoptime.dissmiss();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start and end are not compared here; the submit handler rejects a start later
                // than the end.
                Calendar selectedDate = mdatePickerView.getSelectedDate();
                try {
                    String date = TimeUtils.calendarToString(selectedDate);
                    if (isStart) {
                        mtvquestiontimestart.setText(getResources().getText(R.string.begin_time) + date);
                        dateStart = selectedDate;
                    } else {
                        mtvquestiontimeend.setText(getResources().getText(R.string.end_time) + date);
                        dateEnd = selectedDate;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mpoptime.dissmiss();
            }
        });
    }

    /**
     * Both branches refresh the adapter from mImagePaths: the in-app picker returns a whole new
     * list, and the system picker's URIs are converted one by one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //每次添加后都需要过滤掉空路径
            mImagePaths = data.getStringArrayListExtra("selectItems");
            // The list from "selectItems" replaces mImagePaths, and empty entries are removed
            // before it is shown.
            for (int i = 0; i < mImagePaths.size(); i++) {
                String item = mImagePaths.get(i);
                if ("".equals(item)) {
                    mImagePaths.remove(item);
                }
            }
            QuestionLogPrint.d("刷新页面" + mImagePaths.toString());
            imageAdapter.setDatas(mImagePaths);
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_SYSTEM_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //有可能有记忆先清空
            mImagePaths.clear();
            // The earlier selection is cleared first, because the system picker returns only what
            // was chosen this time. Each ClipData URI is converted with
            // UriUtils.getAppSpecificStorageUri and stored as a string.
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                String realPath = UriUtils.getAppSpecificStorageUri(data.getClipData().getItemAt(i).getUri(), this).toString();
                mImagePaths.add(realPath);
            }

            imageAdapter.setDatas(mImagePaths);
            imageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Called from ZipTask's background thread. It empties and recreates FileUtils.pathPic, copies
     * each selected image there under its own file name, then zips FileUtils.path into
     * FileUtils.pathBase and returns the zip's path, or "" if zipping throws.
     */
    public String getFileZip() {

        //拷贝图片文件到图片目录
        File file = new File(FileUtils.pathPic);
        FileUtils.deleteSDFile(file);
        FileUtils.creatFileDir(FileUtils.pathPic);

        if (ListUtils.isNotEmpty(mImagePaths)) {
            for (String path : mImagePaths) {
                if (path.startsWith("file://")) {
                    path = path.replace("file://", "");
                }

                file = new File(path);
                // A failed copy is printed and skipped; the remaining images are still copied and
                // zipped.
                try {
                    FileUtils.copyFile(path, FileUtils.pathPic + file.getName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String realName = "";
        try {
            // The archive name is today's date from calendarToStringYYYYMMDD followed by
            // Constants.LOG_IMAGE_FILENAME.
            realName = TimeUtils.calendarToStringYYYYMMDD(TimeUtils.getCurrentTime()) + Constants.LOG_IMAGE_FILENAME;
            //压缩日志和图片
            ZipUtils.ZipFolder(FileUtils.path, FileUtils.pathBase + realName);

            return FileUtils.pathBase + realName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the upload form from the snapshot values plus device, app and OS details. The "lang"
     * value travels in a separate map from the form fields, and the zip is attached as a File
     * under "logs".
     */
    public void commit(int classifyone, int classifytwo, String determine, String mac, String sku, String starttime, String endtime, int job, String name, String contact, String logPath) {
        Map<String, Object> params = new HashMap<>();

        if (TextUtils.isEmpty(ixvizoId)) {
            params.put("uid", 0);
        } else {
            // A non-empty ixvizoId must be a decimal integer string, because Integer.valueOf throws
            // on anything else. An empty or null id is sent as uid 0.
            params.put("uid", Integer.valueOf(ixvizoId));
        }
        params.put("qu_cls", classifyone);
        params.put("qu_sub_cls", classifytwo);
        params.put("qu_desc", determine);
        params.put("qu_mac", mac);
        params.put("qu_sku", sku);
        params.put("sdate", starttime);
        params.put("edate", endtime);
        params.put("job", job);
        params.put("name", name);
        params.put("contact", contact);
        params.put("brand", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("version", AppUtils.getAppVersion(this));
        // For example, a device where isHarmonyOs is false and Build.VERSION.RELEASE is "13" sends
        // Constants.ANDROID + " 13".
        String system = HarmonyUtils.isHarmonyOs() ? Constants.HARMONY + " " + HarmonyUtils.getHarmonyVersion() : Constants.ANDROID + " " + Build.VERSION.RELEASE;
        params.put("system", system);
        params.put("platform", AppUtils.getAppType(this));
        params.put("env", env);
        // The zip path becomes a File here, including when getFileZip returned "".
        params.put("logs", new File(logPath));

        Map<String, Object> params2 = new HashMap<>(1);
        params2.put("lang", AppUtils.getDefaultLanguage(getApplicationContext()));
        HttpAPI.getInstance().post(Constants.getUpdatequestioUrl(this), params2, params, new HttpAPI.RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // "desc" from the server response becomes the toast text.
                String desc = JSONUtil.getString(response, "desc");
                QuestionLogPrint.d("desc:" + desc);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes the copied images and recreates the base, working, log and
                        // picture directories so later sessions find them in place.
                        FileUtils.deleteSDFile(new File(FileUtils.pathPic));//先清除里面所有的图片
                        FileUtils.creatFileDir(FileUtils.pathBase);
                        FileUtils.creatFileDir(FileUtils.path);
                        FileUtils.creatFileDir(FileUtils.pathLog);
                        FileUtils.creatFileDir(FileUtils.pathPic);

                        // The dialog is closed before finish so it does not outlive the activity.
                        dismissProgressDlg();

                        ToastUtil.show(QuestionFeedbackActivity.this, desc);

                        finish();
                    }
                });

            }

            @Override
            public void onFailure(int statusCode, final Exception error) {
                QuestionLogPrint.d("fail:" + error.getMessage() + statusCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDlg();
                        // A status of -1 shows the generic string resource formatted with the
                        // code; any other status shows the exception's message.
                        String msg = statusCode == -1 ? getString(R.string.tip_http_normal_sys_wrong, statusCode) : error.getMessage();
                        ToastUtil.show(QuestionFeedbackActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * Closes any dialog already showing so only one stays open, blocks outside-touch cancelling,
     * and skips show() once the activity is finishing or destroyed.
     */
    private void showProgressDlg() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.saving));
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isDestroyed() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Also guarded on the activity being alive, since the HTTP callbacks can arrive after the
     * screen has closed.
     */
    private void dismissProgressDlg() {
        if (!isDestroyed() && !isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
