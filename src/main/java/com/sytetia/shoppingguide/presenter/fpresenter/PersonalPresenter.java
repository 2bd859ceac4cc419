/*
 * Backs the personal tab: it fetches home/config and app/version over the network and writes the
 * results into the views ErrorReminderView exposes. It also measures and clears the app cache
 * folder and starts share, link and update intents. Every network call goes through request, which
 * runs it on the IO scheduler, delivers on the main thread and hands only status-0 answers to the
 * given action; any other status or an error shows one Toast. Nothing is kept between calls, so
 * each config-driven action fetches home/config again. The only state is the view, which supplies
 * the host activity for every Android call.
 */
package com.sytetia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app637019.R;
import com.sytetia.shoppingguide.model.ConfigBean;
import com.sytetia.shoppingguide.model.VersionBean;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.network.ApiClient;
import com.sytetia.shoppingguide.network.ApiParams;
import com.sytetia.shoppingguide.network.ApiService;
import com.sytetia.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter;
import com.sytetia.shoppingguide.ui.fragment.view.ErrorReminderView;
import com.sytetia.shoppingguide.util.browser.UrlOpener;
import com.sytetia.shoppingguide.util.picload.PicLoader;

import java.io.File;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal tab. Through ErrorReminderView the title is the cache size, the hint the version
 * name, the message and the action the newer version's remind and notification.
 */
public class PersonalPresenter implements IPersonalPresenter {

    private ErrorReminderView view;

    public PersonalPresenter(ErrorReminderView view) {
        this.view = view;
    }

    /**
     * Shows the logo of home/config in the header, the cache size and the version name, and marks
     * the version row when app/version names a newer version.
     */
    @Override
    public void loadData() {
        // The logo, cache size, version name and version row are filled independently; the two
        // network answers may arrive in either order and each touches only its own views.
        loadConfig(new Action1<ConfigBean>() {
            @Override
            public void call(ConfigBean config) {
                PicLoader.load(view.getHostActivity(), config.getLogo(), view.getReminderImage());
            }
        });
        showCacheSize();
        view.getHintView().setText(packageInfo().versionName);
        loadVersion(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                // One flag drives both views, so the message and the Update action are shown or
                // hidden together; a server code of 12 against an installed 11 shows both, and 11
                // against 11 hides both, though the texts are set either way.
                int visibility = isNewer(version) ? View.VISIBLE : View.GONE;
                view.getMessageView().setText("New: " + version.getVersion_name());
                view.getMessageView().setVisibility(visibility);
                view.getActionView().setText("Update");
                view.getActionView().setVisibility(visibility);
            }
        });
    }

    @Override
    public void openTradePage(int code) {
        openLink(code);
    }

    @Override
    public void openPersonalPage(int code) {
        openLink(code);
    }

    @Override
    public void clearCache() {
        // Deletes what is under the cache folder, then measures again so the title shows what is
        // left.
        walk(view.getHostActivity().getCacheDir(), true);
        showCacheSize();
    }

    @Override
    public void share() {
        loadConfig(new Action1<ConfigBean>() {
            @Override
            public void call(ConfigBean config) {
                Activity activity = view.getHostActivity();
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, config.getShare_text());
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)));
            }
        });
    }

    /**
     * Opens the newer version's link, or says the app is up to date.
     */
    @Override
    public void checkUpdate() {
        loadVersion(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean version) {
                Activity activity = view.getHostActivity();
                if (isNewer(version)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                } else {
                    Toast.makeText(activity, "Already the latest version", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openLink(final int code) {
        loadConfig(new Action1<ConfigBean>() {
            @Override
            public void call(ConfigBean config) {
                // The links map is keyed by the code as a string, so code 3 looks up "3"; the code
                // itself also goes to UrlOpener.
                UrlOpener.open(view.getHostActivity(), config.getLinks().get(String.valueOf(code)), code);
            }
        });
    }

    private void showCacheSize() {
        long size = walk(view.getHostActivity().getCacheDir(), false);
        // Below 1048576 bytes the size is shown in KB, else in MB, with one decimal and a dot
        // under Locale.US; 524288 bytes gives "512.0 KB" and 3145728 gives "3.0 MB".
        view.getTitleView().setText(size < 1024 * 1024
                ? String.format(Locale.US, "%.1f KB", size / 1024f)
                : String.format(Locale.US, "%.1f MB", size / (1024f * 1024f)));
    }

    /**
     * The size of the files under the folder, deleting them when asked.
     */
    private static long walk(File folder, boolean delete) {
        long size = 0;
        File[] files = folder.listFiles();
        // listFiles gives null for a folder it cannot list, which then counts as zero bytes.
        if (files != null) {
            for (File file : files) {
                // Recursing first empties a subfolder before its own delete below, since
                // File.delete removes a folder only when it is empty.
                size += file.isDirectory() ? walk(file, delete) : file.length();
                if (delete) {
                    // Each length is read before the delete, so the returned size is what was
                    // there before clearing; the folder passed in is never deleted itself, only
                    // its contents.
                    file.delete();
                }
            }
        }
        return size;
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of this app's own package; the checked exception is turned into an
            // unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private boolean isNewer(VersionBean version) {
        // Integer version codes are compared, not names; equal codes count as not newer.
        return version.getVersion_code() > packageInfo().versionCode;
    }

    private ApiService api() {
        return ApiClient.create("https://api.guide.example/");
    }

    private void loadConfig(Action1<ConfigBean> action) {
        request(api().getConfig(ApiParams.route("home/config", view.getHostActivity())), action);
    }

    private void loadVersion(Action1<VersionBean> action) {
        request(api().getVersion(ApiParams.route("app/version", view.getHostActivity())), action);
    }

    /**
     * Hands a successful answer to the action; a failed one shows a Toast.
     */
    private <T> void request(Observable<ApiResponse<T>> call, final Action1<T> action) {
        // Work runs on the IO scheduler and the callbacks on the main thread, which the actions
        // need because they touch views and start activities.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<T>>() {
                    @Override
                    public void call(ApiResponse<T> response) {
                        // Status 0 is the only success; the data is passed on as it came.
                        if (response.getStatus() == 0) {
                            action.call(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showError();
                    }
                });
    }

    private void showError() {
        Toast.makeText(view.getHostActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
    }
}
