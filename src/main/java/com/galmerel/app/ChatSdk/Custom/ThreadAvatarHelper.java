/*
 * Produces a chat thread's avatar. It uses the thread's own image URL if one is set, otherwise the
 * single usable member avatar URL. Otherwise it builds a composite of up to four member avatars
 * and saves it to a PNG file. getThreadAvatarUri picks among these cases and calls
 * createMixedAvatar for the composite. loadThreadAvatar subscribes and sets the result on a
 * SimpleDraweeView, falling back to getDefaultAvatarUri when the Single fails.
 */
package com.galmerel.app.ChatSdk.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.interfaces.ThreadType;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.utils.ImageBuilder;
import co.chatsdk.core.utils.ImageUtils;
import co.chatsdk.core.utils.StringChecker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmerel.app.R;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreadAvatarHelper {

    /**
     * Loads each URL as a bitmap and keeps the ones that load. When all loads finish, it mixes
     * them into one square bitmap whose side is action_bar_avatar_max_size. It emits an error if
     * mixing returns null.
     */
    public static Single<Bitmap> createMixedAvatar(final Context context, List<String> imageUrls) {
        return Single.create(
                emitter -> {
                        final List<Bitmap> images = new ArrayList();
                        List requests = new ArrayList();
                        // At most four avatars are combined
                        for (String url : imageUrls) {
                            // The size check runs before each add, so the fifth and later URLs
                            // never start a load. For example, six URLs produce four requests.
                            if (requests.size() >= 4) {
                                break;
                            }
                            // A failed image load is skipped.
                            requests.add(
                                    ImageBuilder
                                            .bitmapForURL(
                                                    context,
                                                    url)
                                            .toMaybe()
                                            .onErrorComplete());
                        }
                        // The requests run together, and bitmaps reach images in the order their
                        // loads finish, which need not be URL order.
                        Maybe
                                .merge(requests)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                        int size = context
                                                .getResources()
                                                .getDimensionPixelSize(
                                                        R.dimen.action_bar_avatar_max_size);
                                        Bitmap bitmap = ImageUtils.getMixImagesBitmap(size, size, images);
                                        if (bitmap == null) {
                                            emitter
                                                    .onError(
                                                            new Throwable(context.getString(R.string.thread_image_could_not_be_created)));
                                        } else {
                                            emitter.onSuccess(
                                                    bitmap);
                                        }
                                })
                                .subscribe((Consumer<Bitmap>) images::add, new Consumer<Throwable>() {
                                    public void accept(Throwable throwable) {
                                        emitter.onError(throwable);
                                        ChatSDK.logError(throwable);
                                    }
                                });
                });
    }

    /**
     * Returns the bundled profile drawable's id, which serves as the avatar when no other image
     * can be produced.
     */
    public static int getDefaultAvatarResource(co.chatsdk.core.dao.Thread thread) {
        if (thread.typeIs(
                ThreadType.Private1to1)) {
        }
        return R.drawable.icn_100_profile;
    }

    public static Uri getDefaultAvatarUri(Context context, co.chatsdk.core.dao.Thread thread) {
        // The path is the drawable's resource id in decimal under a "res" scheme. This lets the
        // drawee load the bundled image through the same setImageURI call used for remote images.
        return new Uri.Builder().scheme("res").path(String.valueOf(getDefaultAvatarResource(thread))).build();
    }

    public static Single<Uri> getThreadAvatarUri(final Context context, final co.chatsdk.core.dao.Thread thread) {
        return Single.create(
                emitter -> {
                        // A thread image URL takes priority over member avatars.
                        if (!StringChecker.isNullOrEmpty(thread.getImageUrl())) {
                            emitter.onSuccess(Uri.parse(thread.getImageUrl()));
                        } else {
                            List<User> users = thread.getUsers();
                            List<String> urls = new ArrayList();
                            for (User user : users) {
                                // Only other members with a non-empty avatar URL count. For
                                // example, a thread of yourself, one member without an avatar and
                                // one with an avatar yields one URL, which is used directly.
                                if (!StringChecker.isNullOrEmpty(user.getAvatarURL()) && !user.isMe()) {
                                    urls.add(user.getAvatarURL());
                                }
                            }
                            // With no usable URL the Single fails, and loadThreadAvatar then shows
                            // the default drawable.
                            if (urls.size() == 0) {
                                emitter
                                        .onError(new Throwable(context.getString(R.string.thread_users_have_no_valid_avatar_urls)));
                            } else if (urls.size() == 1) {
                                emitter.onSuccess(Uri.parse((String) urls.get(0)));
                            } else {
                                // The composite bitmap is written to a PNG file so that this case
                                // also yields a Uri. If no file is returned, the Single fails.
                                createMixedAvatar(context, urls)
                                        .subscribe(new Consumer<Bitmap>() {
                                            public void accept(Bitmap image) {
                                                File file = ImageUtils.compressImageToFile(context, image, "avatar", ".png");
                                                if (file != null) {
                                                    emitter.onSuccess(Uri.fromFile(file));
                                                } else {
                                                    emitter
                                                            .onError(new Throwable(context.getString(R.string.could_not_save_composite_thread_image_to_file)));
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            public void accept(Throwable throwable) {
                                                emitter.onError(throwable);
                                            }
                                        });
                            }
                        }
                });
    }

    /**
     * Every failure path, whether no URLs, a mixing failure or a file failure, ends with the
     * default avatar.
     */
    public static void loadThreadAvatar(final SimpleDraweeView avatarView, final co.chatsdk.core.dao.Thread thread) {
        getThreadAvatarUri(avatarView.getContext(), thread).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) {
                avatarView.setImageURI(uri);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                avatarView.setImageURI(ThreadAvatarHelper.getDefaultAvatarUri(avatarView.getContext(), thread));
            }
        });
    }
}
