package com.obbeLio.AndroidApp.exam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.BackendTest;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestListActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestQuestionActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Test.RaiN_TestResultsActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import backend.Store;
import standin.CameraStandIn;

import static org.robolectric.Shadows.shadowOf;

/** What the exam tests share: the seeded videos' media, the video list and its rows, the exam's options and marks. */
abstract class ExamTestBase extends BackendTest {
    static final String LEARNER = "13800008001";

    @After
    public void forgetThePicture() {
        CameraStandIn.setPicture(null);
    }

    /** Registers the seeded videos with the platform's media player, as long as the seed says. */
    void registerVideos() {
        for (Map<String, Object> video : backend.store.table("examVideos")) {
            int ms = (int) (((Number) video.get("length")).longValue() * 1000);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url(video.get("url"))),
                    new ShadowMediaPlayer.MediaInfo(ms, 200));
        }
    }

    RaiN_TestListActivity openList() {
        RaiN_TestListActivity list = start(RaiN_TestListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.testRV);
        waitFor(() -> rv.getAdapter().getItemCount() == backend.store.table("examVideos").size());
        layout(rv);
        return list;
    }

    /** The video list as the home screen's first tile opens it. */
    RaiN_TestListActivity listFromHome() {
        RaiN_HomeActivity home = start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "0"));
        RecyclerView grid = home.findViewById(R.id.homeItem);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        RaiN_TestListActivity list = start(RaiN_TestListActivity.class, waitForStarted(RaiN_TestListActivity.class));
        RecyclerView rv = list.findViewById(R.id.testRV);
        waitFor(() -> rv.getAdapter().getItemCount() == backend.store.table("examVideos").size());
        return list;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the options with these letters on the question on screen. */
    void choose(RaiN_TestQuestionActivity exam, String letters) {
        RecyclerView options = exam.findViewById(R.id.answerRV);
        for (char letter : letters.toCharArray()) {
            rowView(options, letter - 'A', R.id.bgLY1).performClick();
        }
    }

    boolean markedWrong(RaiN_TestResultsActivity results, int number) {
        View cell = rowView(results.findViewById(R.id.resultRV), number - 1, R.id.resultsTV);
        return shadowOf(cell.getBackground()).getCreatedFromResId() == R.mipmap.testerror;
    }

    /** The user's learning record of the video on the server, or null. */
    Map<String, Object> learning(Map<String, Object> user, long videoId) {
        for (Map<String, Object> row : backend.store.where("examLearning", "userId", user.get("id"))) {
            if (Store.text(row.get("videoId")).equals(String.valueOf(videoId))) {
                return row;
            }
        }
        return null;
    }

    static long state(Map<String, Object> learning) {
        return learning == null ? 0 : ((Number) learning.get("learnState")).longValue();
    }

    static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color == 0 ? Color.RED : color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
