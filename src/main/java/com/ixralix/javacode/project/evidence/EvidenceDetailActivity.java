/*
 * Shows or adds a shipment evidence record for an order: an evidence ID typed into a field plus
 * one image, submitted through the presenter. Mode 1 opens the screen editable for adding; mode 0
 * opens it read-only and, when enableEdit is set, an action bar button switches it to editing. The
 * current ID and image are kept together as one pair in pairLiveData. Text changes, picker results
 * and image deletion each post a new pair, and a single observer redraws the image and enables
 * upload only when both parts are non-empty. On success the screen returns RESULT_OK to the
 * starting fragment and closes.
 */
package com.ixralix.javacode.project.evidence;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.common.widgets.pop.PopBuilder;
import com.lwkandroid.lib.common.widgets.view.REditText;
import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.EvidenceBean;
import com.ixralix.javacode.project.common.ImageDetailPopController;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EvidenceDetailActivity extends
        MvpBaseActivity<EvidenceDetailPresenter>
        implements EvidenceDetailContract.IView<EvidenceDetailPresenter>
{
    @FindView(R.id.actionBar)
    private ComActionBar actionBar;
    @FindView(R.id.ed_evidence_id)
    private REditText evidenceIdInput;
    @FindView(R.id.img_content)
    private RImageView contentImage;
    @FindView(R.id.tv_upload)
    private RTextView uploadButton;

    private String orderId;//订单ID
    private int mode;//模式，0查看，1添加
    private boolean editing;//模式为0时，用户是否选择了编辑
    private boolean enableEdit;//模式为0时，是否允许编辑
    private EvidenceBean evidence;
    private int scenarioType;//场景类型，决定提交凭证的接口

    /**
     * first holds the evidence ID and second the image path or URL. Each update copies the
     * untouched half from the current value, so it relies on the pair seeded in bindData.
     */
    private MutableLiveData<Pair<String, String>> pairLiveData = new MutableLiveData<>();

    /**
     * Starts in add mode with no evidence; constType is the request code the fragment receives
     * back in onActivityResult.
     */
    public static void startAddEvidence(Fragment fragment, int constType, String orderNo, int scenarioType)
    {
        Intent intent = new Intent(fragment.getActivity(), EvidenceDetailActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("oid", orderNo);
        intent.putExtra("s_type", scenarioType);
        fragment.startActivityForResult(intent, constType);
    }

    /**
     * Starts in view mode with an existing evidence; enableEdit controls whether the edit button
     * is offered.
     */
    public static void startViewEvidence(Fragment fragment, int constType, String orderNo, int scenarioType, EvidenceBean evidence, boolean enableEdit)
    {
        Intent intent = new Intent(fragment.getActivity(), EvidenceDetailActivity.class);
        intent.putExtra("mode", 0);
        intent.putExtra("oid", orderNo);
        intent.putExtra("data", evidence);
        intent.putExtra("enable_edit", enableEdit);
        intent.putExtra("s_type", scenarioType);
        fragment.startActivityForResult(intent, constType);
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        orderId = intent.getStringExtra("oid");
        // When the extras are absent, mode defaults to 0 (view) and s_type defaults to 1.
        mode = intent.getIntExtra("mode", 0);
        evidence = intent.getParcelableExtra("data");
        enableEdit = intent.getBooleanExtra("enable_edit", false);
        scenarioType = intent.getIntExtra("s_type", 1);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        pairLiveData.observe(this, pair ->
        {
            String evidenceId = pair.first;
            String imageUrl = pair.second;

            //设置按钮状态
            uploadButton.setEnabled(StringUtils.isNotEmpty(evidenceId) && StringUtils.isNotEmpty(imageUrl));
            //设置图片显示
            if (StringUtils.isNotEmpty(imageUrl))
            {
                ImageOptions imageOptions = ImageLoader.load(imageUrl);
                imageOptions.size(300, 300);
                imageOptions.placeholder(R.drawable.img_loading_placeholder_s);
                imageOptions.error(R.drawable.img_loading_placeholder_s);
                imageOptions.show(this, contentImage);
            } else {
                contentImage.setImageResource(R.drawable.img_picker_placeholder);
            }
        });

        // Seeds the pair before any handler reads it; null halves leave upload disabled and show
        // the picker placeholder.
        if (null != evidence)
        {
            evidenceIdInput.setText(evidence.getContent());
            pairLiveData.postValue(new Pair<>(evidence.getContent(), evidence.getImage()));
        } else {
            pairLiveData.postValue(new Pair<>(null, null));
        }

        // skipInitialValue ignores the current field text, and debounce waits 500 ms after the
        // last keystroke, so typing "AB12" quickly posts one pair instead of four. postValue is
        // used because debounce emits off the main thread.
        RxTextView.textChanges(evidenceIdInput)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(evidenceId ->
                {
                    //更新pairLiveData
                    pairLiveData.postValue(new Pair<>(String.valueOf(evidenceId), pairLiveData.getValue().second));
                });
    }

    @Override
    protected void initView(View rootView)
    {
        // Injection fills the @FindView fields that the mode branches below configure.
        ViewInjector.inject(this);
        if (1 == mode)
        {
            actionBar.setTitleText(R.string.add_evidence);
            actionBar.getTvRight01().setVisibility(View.GONE);
            uploadButton.setVisibility(View.VISIBLE);
            evidenceIdInput.setEnabled(true);
        } else {
            actionBar.setTitleText(R.string.view_evidence);
            uploadButton.setVisibility(View.GONE);
            evidenceIdInput.setEnabled(false);

            if (enableEdit)
            {
                actionBar.getTvRight01().setVisibility(View.VISIBLE);
                // Tapping the edit button sets editing, hides the button itself, and unlocks the
                // input field and the upload button.
                actionBar.setRightOnItemClickListener01((position, tv01, tv02) ->
                {
                    editing = true;
                    actionBar.getTvRight01().setVisibility(View.GONE);
                    evidenceIdInput.setEnabled(true);
                    uploadButton.setVisibility(View.VISIBLE);
                });
            } else {
                actionBar.getTvRight01().setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_evidence_detail;
    }

    @Override
    protected EvidenceDetailPresenter createPresenter()
    {
        return new EvidenceDetailPresenter(this, new EvidenceDetailModel());
    }

    @ClickViews(values = {R.id.img_content, R.id.tv_upload})
    @Override
    public void onViewClicked(int resId, View clickedView)
    {
        switch (resId)
        {
            // If an image exists, tapping it opens a full-screen preview, with deletion allowed
            // only in add mode or after edit was chosen. With no image, a tap launches a
            // single-image picker with camera under request code 100, again only when the screen
            // is editable.
            case R.id.img_content:
                String currentUrl = pairLiveData.getValue().second;
                //查看对应的图片
                if (StringUtils.isNotEmpty(currentUrl))
                {
                    boolean enableDelete = (1 == mode) || (0 == mode && editing);//编辑模式下才能删除
                    ImageDetailPopController controller = new ImageDetailPopController(currentUrl, enableDelete, pair ->
                    {
                        //清除图片
                        pairLiveData.postValue(new Pair<>(pairLiveData.getValue().first, null));
                    });

                    //显示Popup
                    PopBuilder popBuilder = PopBuilder.create(controller);
                    popBuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    popBuilder.build().showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
                } else {
                    //编辑模式下才能选择图片
                    if (1 == mode || (0 == mode && editing))
                    {
                        new ImagePicker()
                                .pickType(ImagePickType.SINGLE)
                                .needCamera(true)
                                .start(this, 100);
                    }
                }
                break;
            case R.id.tv_upload:
                // Sends whatever pair is current; the button is only enabled when both halves are
                // non-empty.
                getPresenter().submitEvidence(orderId, scenarioType, pairLiveData.getValue().first, pairLiveData.getValue().second);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the pair unchanged.
        if (100 == requestCode && RESULT_OK == resultCode && null != data)
        {
            // Single pick mode makes the first entry the chosen image. Its local path does not
            // start with http, so the presenter uploads it before submitting.
            List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
            String imagePath = imageBeans.get(0).getImagePath();

            //更新pairLiveData
            pairLiveData.postValue(new Pair<>(pairLiveData.getValue().first, imagePath));
        }
    }

    @Override
    public void onUploadSuccess()
    {
        showShortToast(R.string.upload_success);
        // RESULT_OK tells the starting fragment, under its request code, that the evidence was
        // saved.
        setResult(RESULT_OK);
        finish();
    }
}
