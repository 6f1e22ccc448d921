/*
 * A feedback form where the user types text, attaches up to MAX images and submits. Images are
 * picked through a PictureSelectWindow popup, come back in onActivityResult as a file path, and
 * are appended to the adapter's data. A footer "add image" tile stays in the grid only while fewer
 * than MAX images are attached. On submit with images, each image is uploaded, the returned server
 * paths are joined with ";" into imgs, and the text is posted only once the last expected path has
 * arrived. With no images, the text is posted directly with imgs still empty.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.AddImageAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.UploadData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.http.RetrofitClientCopy;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.evlaVan.AonChargeApp.view.PictureSelectWindow;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class SuggestionReturnActivity extends BaseActivity {
    private final String TAG = "sReturnActivity";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_content)
    EditText etContent;
    private View footView;
    private PictureSelectWindow window;
    /**
     * The counter label uses the literal "/4", so it shows the same limit as this cap only while
     * MAX is 4.
     */
    public static final int MAX = 4;
    AddImageAdapter adapter;
    /**
     * Holds the local file paths of the attached images; the adapter uses this list as its data.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays empty until every upload has answered; commit sends whatever it holds at that moment.
     */
    private String imgs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestionreturn);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 绑定数据
     */
    private void initData() {
        InitToolbar().setToolbarTitle("意见反馈")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(
                        new OnClickListenerOfToolBar() {
                            @Override
                            public void Onclick() {
                                finish();
                            }
                        }
                );
        adapter = new AddImageAdapter(R.layout.item_addimage, list);
        // A four-column grid. With the footer laid out as a flow item, the add tile takes the next
        // cell after the images rather than a whole row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setFooterViewAsFlow(true);
        adapter.onAttachedToRecyclerView(recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_clear:
                        // The order matters: the item is removed first, then the counter and
                        // footer are updated. Going from 4 images down to 3 brings the add tile
                        // back.
                        adapter.remove(position);
                        tvNum.setText(adapter.getData().size() + "/4");
                        updateFootView();
                        break;
                }
            }
        });
        // The list starts empty, so the add tile is present from the start.
        addFooterView();
    }

    /**
     * 再次绑定FootView，以保证RecycleView一直有addImageView
     * 若已达最大可上传个数，则不再绑定
     */
    private void updateFootView() {
        // Example: with 3 images, adding a fourth makes the size 4, which is not below MAX, so the
        // footer is removed. Deleting one brings the size back to 3, and a new footer is added
        // because the footer count is 0. That check keeps a second tile from being stacked on.
        if (adapter.getData().size() < MAX) {
            if (adapter.getFooterLayoutCount() == 0) {
                addFooterView();
            }
        } else {
            adapter.removeAllFooterView();
        }
    }

    /**
     * 绑定FootView适配器、
     */
    private void addFooterView() {
        // A fresh view is inflated each time because the previous one was removed from the
        // adapter. It reuses the image item layout, with the clear icon hidden and the upload
        // drawable shown.
        footView = LayoutInflater.from(this).inflate(R.layout.item_addimage, null);
        ImageView item_img = footView.findViewById(R.id.item_img);
        ImageView item_clear = footView.findViewById(R.id.item_clear);
        item_clear.setVisibility(View.GONE);
        item_img.setImageResource(R.drawable.upload_image);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelection();
            }
        });
        adapter.addFooterView(footView);
    }

    /**
     * 打开文件选择器，使用自定义PopWindow
     */
    private void openSelection() {
        // Hides the soft keyboard before the popup appears, so the keyboard does not cover it.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // The popup is created once and reused. The camera branch of onActivityResult reads the
        // captured URI and file from this same instance.
        if (window == null) {
            window = new PictureSelectWindow(this);
        }
        window.showPopWdByLocation();
    }

    /**
     * 通过回调获取相册或拍照选择出的图片 返回值requestCode
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            Uri mUri = null;
            File mFile = null;
            switch (requestCode) {
                case Constants.CODE_ALBUM:
                    if (data != null) {
                        mUri = data.getData();
                    }
                    break;
                case Constants.CODE_PHOTOGRAPH:
                    // Without a popup instance there is no stored capture to read, so the camera
                    // result is dropped.
                    if (window == null) {
                        return;
                    }
                    if (window.isTake()) {
                        mUri = window.getUri();
                        mFile = window.getFile();
                    }
                    // Asks the media scanner to index the captured photo's URI.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(mUri);
                    sendBroadcast(scannerIntent);
                    break;
                default:
                    break;
            }
            String filepath=null;
            // A file from the camera is used first; otherwise the URI is resolved to a path. If
            // neither gives a path, nothing is added.
            if (mFile !=null){filepath=mFile.getPath();}
            else if (mUri != null) { filepath = getRealPathFromURI(this, mUri);}
            if (filepath == null) return; // no picture came back
            adapter.addData(filepath);
            tvNum.setText(adapter.getData().size() + "/4");
            updateFootView();
        }
    }

    /**
     * Queries the content resolver for the MediaStore DATA column. It returns null when there is
     * no row or the column is missing. It falls back to the URI's own path only when the query
     * returns no cursor at all.
     */
    private String  getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            String imagePath = found && column_index >= 0 ? cursor.getString(column_index) : null;
            cursor.close();
            return imagePath;
        }
        return uri.getPath();
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Empty text blocks submission with a toast. Otherwise, when images are attached, they are
        // uploaded first and commit runs from inside the last upload callback.
        if(TextUtils.isEmpty(etContent.getText()+""))
        { ToastUtils.showShort("请输入反馈内容");return;}
        if (adapter.getData().size()>0) uploadImage();
        else commit();
    }

    /**
     * 提交反馈
     */
    private void commit() {
        // The body is built as a query string, and only the feedback text is URI-encoded. The
        // phone field is sent empty, and img carries the ";"-joined upload paths.
        String params = "userId=" + ListDataSave.getData(this, "userId","") + "&detail=" + Uri.encode(etContent.getText().toString())
                + "&phone=" + "" + "&img=" + imgs;
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/feedback", params, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "commit()_onNext" + baseResponse.getData().toString());
                ToastUtils.showShort("意见反馈成功");
                // Closes the screen three seconds after success, so the toast can be seen first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "commit()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responeThrowable) {
                Log.e(TAG, "commit()_onError");
                ToastUtils.showShort(responeThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "commit()_onComplete");
            }
        });
    }

    /**
     * Collects server paths from the upload callbacks. Its size, compared with the number of
     * attached images, decides when all uploads are done.
     */
    private List<String> uploadedPaths =new ArrayList<>();
    /**
     * 上传图片
     */
    private void uploadImage() {
        showLoading();
        // 重新提交时丢弃上一次的上传结果
        uploadedPaths.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Each attached file gets its own upload request. The paths are added in the order the
            // onNext callbacks run.
            RetrofitClientCopy.getInstance(this).uploadFile(new File(adapter.getData().get(i)), new BaseSubscriber<String>(this) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    Log.e(TAG, "uploadFile_onNext" + baseResponse.getData().toString());
                     UploadData data = new Gson().fromJson(baseResponse.getData().toString(), UploadData.class);
                     uploadedPaths.add(data.getUpfileFilePath());
                     // Example: with 3 images, commit runs only when the third path arrives. If
                     // any upload fails, the count never reaches the total, so that attempt never
                     // commits.
                     if(uploadedPaths.size()==adapter.getData().size())
                     {
                         hideLoading();
                         StringBuilder sb = new StringBuilder();
                         for (String s : uploadedPaths) {
                             sb.append(s);
                             sb.append(";");
                         }
                         //返回的图片链接存放在一个String中，用";"间隔，最后一个不用
                         if(sb.length()>1)
                         { sb.delete(sb.length()-1,sb.length());
                         }
                         imgs=sb.toString();
                         commit();
                     }
                }

                @Override
                public void onReStart() {
                    Log.e(TAG, "uploadFile_onReStart");
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responeThrowable) {
                    Log.e(TAG, "uploadFile_onError");
                    ToastUtils.showShort(responeThrowable.message_response);
                    // Any failed upload dismisses the loading indicator.
                    hideLoading();
                }

                @Override
                public void onComplete() {
                    Log.e(TAG, "uploadFile_onComplete");
                }
            });
        }
    }


}
