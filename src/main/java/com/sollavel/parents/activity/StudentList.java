/*
 * Loads a class's students from the server, using the user id, school id, class id and key passed
 * in the launching Intent, and lists them with a letter side bar and a search box. initData posts
 * the request. On success showStudentBean builds sortable rows through filledData, sorts them and
 * wires the side bar, row clicks and search box. Each row's section letter comes from the
 * uppercase, toneless pinyin of the student's name. Typing into the search box runs filterData,
 * which fills mFilterDateList. From then on, row clicks index into that list instead of
 * mMSortList. A click finds the student in the raw server list, posts an EventBus message tagged
 * "studentList" and finishes the activity.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dy.ustc.sortlistviewdemo.CharacterParser;
import com.dy.ustc.sortlistviewdemo.PinyinComparator;
import com.dy.ustc.sortlistviewdemo.SideBar;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.SortAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.EventBusBean;
import com.sollavel.parents.bean.SortModel2;
import com.sollavel.parents.bean.StudentBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class StudentList extends BaseActivity {

    @BindView(R.id.fanhui)
    RelativeLayout fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.title)
    TextView title;
    //取得拼音类
    private CharacterParser characterParser;

    /**
     * Created only after a successful response, so the side bar and the search box must not run
     * before it exists.
     */
    private SortAdapter adapter;

    //把汉字转换成拼音的输出格式  ;
    private HanyuPinyinOutputFormat format;
    /**
     * Scratch holder for the last readings returned by getCharacterPinYin.
     */
    private String[] pinyin;//定义数组来接收
    @BindView(R.id.search_city)
    EditText searchCity;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;

    /**
     * When the server list is non-empty, this is the same object as mMSortList, because filledData
     * returns that field.
     */
    private List<SortModel2> SourceDateList;//数据源
    private List<SortModel2> mMSortList;//要显示的数据源
    /**
     * Stays null until the first search-box change. Once set, it is the list row clicks index
     * into.
     */
    private List<SortModel2> mFilterDateList;//过滤后的数据源
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    private BaseService mBaseService;
    private SPUtils mSpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBaseService = new BaseService();
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // statusBarView is read after super.onCreate, so it must already be bound by then. The
        // spacer takes the status bar's height so the title is not hidden under the bar that
        // ImmersionBar draws over.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        title.setText("选择学生");
        mSpUtils = MyApplication.getSPUtils();
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String school_id = intent.getStringExtra("school_id");
        String ci_Class_id = intent.getStringExtra("ci_Class_Id");
        String key = intent.getStringExtra("key");
        String pi_id = intent.getStringExtra("pi_id");
        // With no network only a toast is shown, and the progress view stays visible.
        if (NetUtils.hasNetwork(this)) {
            Map<String, String> strMap = new HashMap<>();
            strMap.put("USERID", pi_id);
            strMap.put("SCHOOL_ID", school_id);
            strMap.put("CI_ID", ci_Class_id);
            strMap.put("MIYAO", key);
            // Posts the four values as a form map and parses the reply into a StudentBean, which
            // returnBean receives.
            mBaseService.getServerPostMap("https://www.app.example/app_parent/checkStudentNew.do", strMap, new StudentBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String str) {
                    LogUtils.i("服务器返回---学生----的数据" + str);
                    StudentBean studentBean = (StudentBean) baseBean;
                    showStudentBean(studentBean);
                }

                @Override
                public void returnError(Call call, Exception e, final int id) {
                    // Hides the progress view so a failed request does not leave the spinner
                    // running.
                    llProgress.setVisibility(View.GONE);
                    Toast_Util.showToast("网络异常,访问服务器失败");
                    LogUtils.i("获取城市列表数据失败异常 " + e.toString());
                }
            });
        } else {
            Toast_Util.showToast("请检查网络状态");
        }
    }

    private void showStudentBean(StudentBean mStudentBean) {
        // Kept final so the click listener can later look up phone, device and name by student id.
        final List<StudentBean.LISTBean> list = mStudentBean.LIST;
        if (mStudentBean.ERRCODE.equals("0")) {
            llProgress.setVisibility(View.GONE);
            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // getPositionForSection gives -1 when no row starts with the touched letter,
                    // and then the list is not scrolled.
                    if (position != -1) {
                        lvCountry.setSelection(position);
                    }
                }
            });

            //根据a-z进行排序源数据
            if (list != null && list.size() > 0) {
                SourceDateList = filledData(list);
            } else {
                SourceDateList = new ArrayList<>();
            }
            // Sorts in place. The adapter receives this same list object.
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(StudentList.this, SourceDateList);
            lvCountry.setAdapter(adapter);

            lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    EventBusBean busBean = null;
                    String name = null;
                    String id = null;
                    // The position i refers to whichever list the adapter shows. For example,
                    // after a search leaves two matches, i = 1 is the second match, not the second
                    // student overall.
                    if (mFilterDateList == null) {
                        name = mMSortList.get(i).getName();
                        id = mMSortList.get(i).getSi_id();
                    } else {
                        name = mFilterDateList.get(i).getName();
                        id = mFilterDateList.get(i).getSi_id();
                    }
                    // The loop does not break, so each server entry whose SI_ID matches posts its
                    // own event and calls finish.
                    for (int j = 0; j < list.size(); j++) {
                        StudentBean.LISTBean listBean = list.get(j);
                        if (listBean.SI_ID.equals(id)) {
                            busBean = new EventBusBean();
                            busBean.msgTag = "studentList";
                            busBean.si_id = listBean.SI_ID;
                            busBean.si_phone = listBean.SI_PHONE;
                            LogUtils.i("姓名：" + name + "--------学生ID" + listBean.SI_ID);
                            busBean.si_device = listBean.SI_DEVICE;
                            busBean.si_name = listBean.SI_NAME;
                            EventBus.getDefault().post(busBean);
                            finish();
                        }
                    }
                }
            });

            // Only onTextChanged acts. Each keystroke refilters from the full source list.
            searchCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filterData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            llProgress.setVisibility(View.GONE);
            Toast_Util.showToast(mStudentBean.ERRMSG);
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel2> filledData(List<StudentBean.LISTBean> list) {
        // Replaced on every call, so it always holds only the rows built from the latest server
        // list.
        mMSortList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            StudentBean.LISTBean listBean = list.get(i);
            String si_name = listBean.SI_NAME;//姓名
            String si_id = listBean.SI_ID;//ID
            // Spaces are stripped before conversion, and the stripped form is also what the list
            // shows.
            String name = si_name.replaceAll(" ", "");
            LogUtils.i("年纪名" + name);
            // A null SI_MIN_NO becomes an empty student number rather than null.
            String stu_dentNumber = "";
            if (listBean.SI_MIN_NO != null) {
                stu_dentNumber = listBean.SI_MIN_NO;//学号
            }
            sortModel.setStuNumber(stu_dentNumber);
            sortModel.setName(name);
            sortModel.setSi_id(si_id);
            // Uppercase and toneless, so a character read as "zhang" yields "ZHANG". Its first
            // letter, "Z", becomes the section.
            format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            char[] ch = name.toCharArray();//取name中的每个字转化成字符数组
            try {
                //汉字转换成拼音
                String string = getStringPinYin(name, format);
                LogUtils.i("中文转换成拼音 ：" + string);
                //取拼音首字母
                String tempName = string.isEmpty() ? "#" : string.substring(0, 1).toUpperCase();
                LogUtils.i("转换后的拼音 ：" + tempName);
                // Anything other than one letter A–Z, such as a digit, is grouped under "#".
                if (tempName.matches("[A-Z]")) {
                    sortModel.setSortLetters(tempName.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                // Inside the try, so a student whose conversion throws is left out of the list.
                mMSortList.add(sortModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mMSortList;
    }

    /**
     * 将字符数组转换成拼音字符串
     *
     * @return 字符数组的拼音内容
     */
    @SuppressWarnings("unused")
    private String getPinYin(char[] data, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String[] array = PinyinHelper.toHanyuPinyinStringArray(data[i], format);
            builder.append(array[0]);
        }
        return builder.toString();
    }

    /**
     * Joins one reading per character, in order. Characters for which getCharacterPinYin returns
     * null add nothing. The result is empty only when no character has a reading.
     */
    public String getStringPinYin(String strChinese,
                                  HanyuPinyinOutputFormat defaultFormat) {
        StringBuilder pyStringBuffer = new StringBuilder();
        for (int i = 0; i < strChinese.length(); i++) {
            String pinyin = getCharacterPinYin(strChinese.charAt(i),
                    defaultFormat);
            if (pinyin != null) {
                pyStringBuffer.append(pinyin);
            }
        }
        return pyStringBuffer.toString();
    }

    public String getCharacterPinYin(char c,
                                     HanyuPinyinOutputFormat defaultFormat) {

        // 非汉字字符时结果为null
        try {
            // The result goes through the pinyin field and is read back below. PinyinHelper
            // returns null for a character that is not Chinese.
            this.pinyin = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        String[] pinyinArray = this.pinyin;
        if (pinyinArray == null) {
            return null;
        }
        // When a character has several readings, only the first is used.
        return pinyinArray[0];
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Rebuilt on every call, so results never pile up across keystrokes.
        mFilterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty input shows the full source list itself, so the sort below reorders
            // SourceDateList in place.
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // Keeps a row if the typed text occurs anywhere in the name, or if the string from
                // characterParser.getSelling for that name starts with it. Both checks are
                // case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);
        // The adapter then shows mFilterDateList, which row clicks also use from now on.
        adapter.updateListView(mFilterDateList);
    }

    /**
     * The back button only closes the screen, and no event is posted.
     */
    @OnClick({R.id.fanhui})
    public void onClick() {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
