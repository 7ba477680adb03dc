/*
 * Shared helpers for the mine-screen tests. login adds a member, an operator and a session to the
 * backend store, then puts a matching User into LocalUser so screens built after it run as that
 * member. picture writes a small PNG that a test can return as a gallery pick. sha256 hex-encodes
 * a digest so uploaded files can be looked up in the store by hash. tapRow lays out a RecyclerView
 * so that a row exists to click.
 */
package com.zs.recycle.mian.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stubserver.BackendServer;
import stubserver.Store;

/** A logged-in member for the mine tests, a picked picture and a tap on a list row. */
final class MineTests {

    private MineTests() {
    }

    /** Registers a member on the backend stand-in, opens a session and puts its user in the app. */
    static Store.Member login(BackendServer server, String phone, String memberType, String name) {
        Store store = server.store();
        Store.Member member = store.addMember(phone, memberType, name);
        // The operator gets a fixed password; only the token of the session this login opens
        // reaches the app.
        Store.Session session = store.login(store.addOperator(member, phone, "pass1234"));
        User user = new User();
        user.setLoginToken(session.token);
        user.setMemberId(String.valueOf(member.memberId));
        user.setMemberIdentity(phone);
        user.setMemberName(name);
        user.setMemberType(memberType);
        user.setRealStatus(member.realStatus);
        user.setAuthStatus(member.authStatus);
        // This replaces any user set by an earlier call, so calling login twice in one test
        // switches the active member.
        LocalUser.getLocalUser().setUser(user);
        return member;
    }

    /** A small PNG in the app's files, as a picked gallery picture. */
    static File picture(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "picked.png");
        // An 8x8 bitmap is enough for an image view to get a non-null drawable. The file name is
        // fixed, so each call overwrites the same file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static String sha256(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lower-case hex digits through %02x, so byte -1 gives "ff" and a
        // 32-byte SHA-256 digest yields a 64-character string.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static void tapRow(View activityRoot, int recyclerId, int position) {
        RecyclerView list = activityRoot.findViewById(recyclerId);
        // The list is measured and laid out at an exact 1080x1920 size so that its visible rows
        // get bound; without this, findViewHolderForAdapterPosition can return null for a row that
        // has data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the tasks the click posted to the main looper, such as starting or finishing an
        // activity, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
