/*
 * Shows a contract, receipt or agreement PDF chosen by the intent's ID and type, and lets the user
 * download it or open its attachments. onCreate first wires the HTTP manager, then sets up the
 * views, which requests the document details. The success callback derives the public PDF URL and
 * hands it to loadPdf. loadPdf renders cached bytes from ACache, or fetches the file on a pool
 * thread. That thread leaves the bytes in a shared field and signals a Handler, which caches and
 * renders them. The state layout moves from progress to content or error, and its retry action
 * repeats the request; downloads to a file run separately under a non-cancelable progress dialog.
 */
package com.talnelix.devices.activity.contract;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.contract.ContractDetailsModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.utils.ACache;
import com.talnelix.utils.Log;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.ThreadPoolUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：pdf预览
 */
public class PreviewPdfActivity extends BaseActivity {
    private TextView mPageNum;
    private PDFView mPdfView;
    /**
     * Zero-based index of the page last reported by the viewer, updated in the page-change
     * listener.
     */
    int pageNumber = 0;
    private StateLayout mStateLayout;
    private ACache mACache;
    private TextView mTvDownloadTheReceipt;
    private TextView mTvCheckTheAttachment;
    private TextView mTvDownload;
    /**
     * Hand-off buffer: written by the pool thread in analysisPdf and read by the handler once
     * message 1001 arrives.
     */
    private byte[] bytes;
    private ContractDetailsModel contractDetailsModel;
    private String pdfUrl;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages mHomePageManages;
    private Dialog dialog;
    private TextView tvUploadingTest;
    private TextView tvDownloadProgress;
    private ProgressBar pbDownload;

    /**
     * Selects what the retry action repeats: 1 re-requests the details, any other value reloads
     * the PDF from pdfUrl.
     */
    private int start = 1;

    private String id = "";
    /**
     * Document kind from the TYPE extra: 1 is a contract, 2 a receipt, anything else an agreement;
     * it is also passed to the details request.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);
        // initHttp must run first, because loadDetails does nothing while mHomePageManages is
        // null; reversing these calls would leave the progress view with no request behind it.
        initHttp();
        initView();
    }


    public void initView() {
        setBackIcon();
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        // A missing TYPE extra falls back to 1, the contract layout.
        type = intent.getIntExtra("TYPE", 1);
        if (type == 2) {
            setTitle("收据预览");
        }
        // With no ID the method returns before any view is looked up or any request is sent, so
        // nothing is loaded.
        if (TextUtils.isEmpty(id)) {
            toast("合同ID为空");
            return;
        }
        mACache = ACache.get(this);
        mPageNum = findViewById(R.id.tv_pdf_page);
        mPdfView = findViewById(R.id.preview_view_pdf);
        mPdfView.setSwipeEnabled(false);
        mStateLayout = findViewById(R.id.pdf_stateLayout);
        mTvDownloadTheReceipt = findViewById(R.id.tv_download_the_receipt);
        mTvCheckTheAttachment = findViewById(R.id.tv_check_the_attachment);
        mTvDownload = findViewById(R.id.tv_download);
        // Contracts and agreements get the attachment and download buttons, differing only in the
        // download label; receipts get only the receipt download button.
        if (type == 1) {
            //合同
            setTitle("合同预览");
            mTvDownloadTheReceipt.setVisibility(View.GONE);
            mTvCheckTheAttachment.setVisibility(View.VISIBLE);
            mTvDownload.setVisibility(View.VISIBLE);
            mTvDownload.setText("下载合同");
        } else if (type == 2) {
            //收据
            setTitle("收据预览");
            mTvDownloadTheReceipt.setVisibility(View.VISIBLE);
            mTvCheckTheAttachment.setVisibility(View.GONE);
            mTvDownload.setVisibility(View.GONE);
        } else {
            //协议
            setTitle("合同预览");
            mTvDownloadTheReceipt.setVisibility(View.GONE);
            mTvCheckTheAttachment.setVisibility(View.VISIBLE);
            mTvDownload.setVisibility(View.VISIBLE);
            mTvDownload.setText("下载协议");
        }
        mTvDownloadTheReceipt.setOnClickListener(clickListener);
        mTvCheckTheAttachment.setOnClickListener(clickListener);
        mTvDownload.setOnClickListener(clickListener);
        mStateLayout.showProgressView("玩命加载中...");
        // Retry from the error or empty view shows progress again and repeats either the details
        // request or the PDF load, depending on start.
        mStateLayout.setErrorAndEmptyAction(view -> {
            mStateLayout.showProgressView("重新加载中...");
            if (start == 1) {
                loadDetails();
            } else {
                loadPdf();
            }
        });
        loadDetails();
    }

    private void download() {
        // The filename is the last path segment, so "a/b/c.pdf" gives "c.pdf". String.split drops
        // trailing empty strings, so a URL ending in "/" yields the segment before it; an empty
        // pdfUrl yields one empty string, caught by the check below.
        String[] temps = pdfUrl.split("/");
        if (temps == null || temps.length <= 0) {
            return;
        }
        String filename = temps[temps.length - 1];
        if (TextUtils.isEmpty(filename)) {
            toast("文件名为空");
            return;
        }
        String filePath = PathUtils.getInstance().getM_sFYContract() + "/" + filename;
        File file = new File(filePath);
        // Any earlier copy with the same name is removed so the download writes a fresh file.
        if (file.exists()) {
            file.delete();
        }
        // The dialog and pbDownload must exist before downLoadFile starts, because its progress,
        // success and error callbacks all use them.
        getDownloadProgress();
        DJLOKHttpClient.downLoadFile(pdfUrl, file, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dialog.dismiss();
                toast("下载成功，在  AppFiles/contract 目录下");

            }

            @Override
            public void onProgress(int progress) {
                pbDownload.setProgress(progress);
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the dialog and its views in fields for the download callbacks to update and dismiss;
     * each call replaces the previous references.
     */
    public void getDownloadProgress() {

        dialog = new Dialog(this, R.style.Theme_RecorderDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_download_progress, null);
        //Dialog所在的View
        tvUploadingTest = v.findViewById(R.id.tv_uploading_test);
        pbDownload = v.findViewById(R.id.pbDownload);
        tvDownloadProgress = v.findViewById(R.id.tv_download_progress);
        dialog.setCanceledOnTouchOutside(false); //点击屏幕不消失
        dialog.setCancelable(false); //按返回键不消失
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(v); // 自定义
        dialog.show();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Every button needs the details, and pdfUrl is assigned right after
            // contractDetailsModel in the success callback.
            if (contractDetailsModel == null) {
                toast("获取合同失败");
                return;
            }
            switch (v.getId()) {
                case R.id.tv_check_the_attachment:
                    //合同附件.
                    Intent intent = new Intent(PreviewPdfActivity.this, ContractAccessoryActivity.class);
                    intent.putExtra("dataId", contractDetailsModel.getDataId());
                    intent.putExtra("vType", contractDetailsModel.getvType());
                    startActivity(intent);
                    break;
                case R.id.tv_download:
                // Both download buttons share one path; only one of them is visible for a given
                // type.
                case R.id.tv_download_the_receipt:
                    download();
                    break;
            }

        }
    };

    private void loadPdf() {
        if (TextUtils.isEmpty(pdfUrl)) {
            mStateLayout.showErrorView("PDF路径错误");
            return;
        }
        // Cached bytes keyed by the URL skip the network; on a miss the file is fetched, and the
        // handler caches it.
        byte[] asBinary = mACache.getAsBinary(pdfUrl);
        if (asBinary != null) {
            showPdf(asBinary);
        } else {
            analysisPdf(pdfUrl);
        }
    }

    private void analysisPdf(String path) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a pool thread and puts the result in the shared field; message 1001
                    // tells the handler to pick it up. On IOException the error view is set
                    // through runOnUiThread, because views must be touched on the main thread.
                    bytes = toByteArray(path);
                    handler.sendEmptyMessage(1001);
                } catch (IOException e) {
                    runOnUiThread(() -> mStateLayout.showErrorView("文件解析异常"));
                }
            }
        });
    }

    /**
     * Built while the activity's fields are initialised, so it uses the Looper of the constructing
     * thread and its callback runs there rather than on the pool thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                // The bytes are cached before display, so the next loadPdf for the same URL reads
                // them from ACache.
                mACache.put(pdfUrl, bytes);
                showPdf(bytes);
            }
            return true;
        }
    });

    private void showPdf(byte[] bytes) {
        PDFView.Configurator load = mPdfView.fromBytes(bytes);
        load.defaultPage(0);
        load.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pageNumber = page;
                // The viewer reports zero-based pages, so page 0 of 12 shows "1 / 12".
                mPageNum.setText(String.format("%s / %s", page + 1, pageCount));
            }
        });
        load.enableAnnotationRendering(true);
        load.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                mPdfView.getDocumentMeta();
                List<PdfDocument.Bookmark> tableOfContents = mPdfView.getTableOfContents();

                printBookmarksTree(tableOfContents, "-");
            }
        });
        load.scrollHandle(new DefaultScrollHandle(this));
        load.spacing(10); // in dp
        load.onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {

            }
        });
        // BOTH fits each page within both the width and the height of the view.
        load.pageFitPolicy(FitPolicy.BOTH);
        load.load();
        // The content view is shown right after load() is called, without waiting for
        // loadComplete.
        mStateLayout.showContentView();
    }

    /**
     * Walks the bookmark tree depth-first, recursing only into entries with children and adding
     * one dash to sep per level: "-" at the top, "--" one level down.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
        for (PdfDocument.Bookmark b : tableOfContents) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    public static byte[] toByteArray(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection huc = (HttpURLConnection) u.openConnection();
        // try-with-resources closes the stream, and finally disconnects, so the connection is
        // released both on success and on a read failure.
        try (DataInputStream inputStream = new DataInputStream(huc.getInputStream())) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len = -1;
            // Copies at most 4096 bytes per read until end of stream (-1); the whole body is held
            // in memory.
            while ((len = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            return baos.toByteArray();
        } finally {
            huc.disconnect();
        }
    }

    private void loadDetails() {
        // Does nothing if the manager was not created.
        if (mHomePageManages != null) {
            mHomePageManages.getContractDetails(type, id);
        }
    }

    private void initHttp() {
        // The callback and the manager are created once and reused; initlize is called on every
        // run to bind them to this activity.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String action, int progress) {

                }

                @Override
                public void onSuccess(String action, Object object) {
                    // Assumes the success payload is a ContractDetailsModel. The public URL
                    // derived from its url field serves both as the download source and as the
                    // cache key.
                    contractDetailsModel = (ContractDetailsModel) object;
                    pdfUrl = ToolUtils.getPublicUrl(contractDetailsModel.getUrl());
                    Log.d("===", "路径 == " + pdfUrl);
                    loadPdf();
                }

                @Override
                public void onFailure(String action, Object object) {
                    // Assumes the failure payload is the message String shown on the error view.
                    mStateLayout.showErrorView((String) object);
                }
            };
        }
        if (mHomePageManages == null) {
            mHomePageManages = new HomePageManages();
        }
        mHomePageManages.initlize(this, requestCallback);
    }
}
