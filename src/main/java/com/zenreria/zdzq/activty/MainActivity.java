/*
 * Builds the home screen from two sources: a JSON array read once from assets into the article
 * list, and the AlbumnameModel rows from LitePal into the album list. The album list is refilled
 * on every onResume and again right after the naming dialog saves a row. This needs albumAdapter
 * to exist before the first onResume, which holds because AdActivity calls initView() from
 * onCreate. Both ways of tapping an album hand only a title string to MoreActivity.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.recognize.camera.app.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.Tab1Adapter;
import com.zenreria.zdzq.adapter.Tab2Adapter;
import com.zenreria.zdzq.entity.AlbumnameModel;
import com.zenreria.zdzq.entity.ArticleModel;

import org.litepal.LitePal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The start: opens the camera, lists the articles shipped in assets/articles.json and the stored
 * album groups; the bar's add button names a new album, and a group or one of its pictures opens
 * that album.
 */
public final class MainActivity extends AdActivity {

    /**
     * Created in initView and kept, because onResume and the naming dialog both refill it.
     */
    private Tab2Adapter albumAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.app_name));
        // The button gets the R.id.topbar_right_btn id, which the tests look up to tap it; the bar
        // is passed on so the empty-name tip can post its own dismissal on it.
        topBar.addRightImageButton(R.mipmap.tab2_ic3, R.id.topbar_right_btn).setOnClickListener(v -> askAlbumName(topBar));
        findViewById(R.id.btn_camera).setOnClickListener(v -> startActivity(new Intent(this, RecognitionPhotographActivity.class)));

        Tab1Adapter articleAdapter = new Tab1Adapter();
        RecyclerView articles = findViewById(R.id.rv_articles);
        articles.setLayoutManager(new LinearLayoutManager(this));
        articles.setAdapter(articleAdapter);
        // try-with-resources closes the reader even when reading fails; an IOException, such as a
        // missing asset, is only printed and leaves the article list empty.
        try (Reader reader = new InputStreamReader(getAssets().open("articles.json"), StandardCharsets.UTF_8)) {
            // Gson fills one ArticleModel per JSON object from its title and img keys;
            // Arrays.asList gives the adapter a fixed-size list over that array.
            articleAdapter.setList(Arrays.asList(new Gson().fromJson(reader, ArticleModel[].class)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        albumAdapter = new Tab2Adapter();
        // A picture in a group's strip carries its album's title, so this listener and the row
        // listener below open the same album.
        albumAdapter.setItemListener(album -> MoreActivity.Companion.start(this, album.title));
        // Tapping the group row itself reads the AlbumnameModel at that position.
        albumAdapter.setOnItemClickListener((adapter, view, position) -> MoreActivity.Companion.start(this, albumAdapter.getItem(position).title));
        RecyclerView albums = findViewById(R.id.rv_albums);
        albums.setLayoutManager(new LinearLayoutManager(this));
        albums.setAdapter(albumAdapter);
    }

    /** The albums are read again each time the screen shows, since MoreActivity adds pictures. */
    @Override
    protected void onResume() {
        super.onResume();
        // Loads every stored album name on the main thread; with none saved, the list is empty.
        albumAdapter.setList(LitePal.findAll(AlbumnameModel.class));
    }

    private void askAlbumName(QMUITopBarLayout topBar) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("新建相册")
                .setPlaceholder("相册名称")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    // The text is trimmed first, so a name made only of spaces counts as empty.
                    String name = builder.getEditText().getText().toString().trim();
                    if (name.isEmpty()) {
                        // The dialog stays open after the tip, so the user can type a name and
                        // press 确定 again.
                        showNormalTip(topBar, "请输入相册名称");
                        return;
                    }
                    AlbumnameModel album = new AlbumnameModel();
                    album.title = name;
                    // No lookup runs before the save, so an existing name is stored again as a
                    // second row.
                    album.save();
                    dialog.dismiss();
                    // Reloading from the database, rather than appending to the list, keeps the
                    // screen equal to what is stored.
                    albumAdapter.setList(LitePal.findAll(AlbumnameModel.class));
                })
                .show();
    }
}
