/*
 * Drives the shared room music player from a music screen made of three parts: a two-page pager of
 * song lists, a player bar, and a search overlay. initView wires these in a fixed order. After
 * that, the view model feeds the downloaded song list and a selected index through LiveData into
 * the player and into the name and uploader labels. The activity is also the player's callback: it
 * mirrors play state and, before each track, reports the song for this room to the data source. It
 * reacts to bus events that start playback of a URL or reload the list, and playIndex is where the
 * play button resumes.
 */
package com.zego.chatroom.demo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.demo.viewmodel.NewMusicVM;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayCallback;
import com.zego.chatroom.manager.musicplay.ZegoMusicPlayer;
import com.zego.chatroom.manager.musicplay.ZegoMusicResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  音乐 页面
 */
@Route(path = "/chatroom/manager/music")
public class MusicMagAct extends BaseVMActivity implements ZegoMusicPlayCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    CommonNavigatorAdapter indexNaviAdapter;
    CommonNavigator commonNavigator;
    /**
     * Pages for the pager, filled once in initIndicator. Their order must match titles, since the
     * indicator takes its tab count from titles and the adapter takes its count from this list.
     */
    List<Fragment> mFragments;
    String[] titles={"歌单","一起听"};
    IndexPagerAdapter mIndexPagerAdapter;
    /**
     * Last fragment opened from the search button. onDownloadPaly checks that it is a
     * CloudMusicSearchListFra that is still added before closing it with a back press.
     */
    BaseFragment mCurrentFragment;


    /**
     * Decides whether the player bar is shown and whether event 9940 starts playback, and is
     * passed on to both list fragments.
     */
    @Autowired(name = "hasPermission")
    boolean hasPlayPermission;
    /**
     * When non-empty, each new song list makes the view model look up this name, and the bar shows
     * it as playing.
     */
    @Autowired(name="musicName")
    String musicName;

    /**
     * Handed to the view model and sent with each song reported in shouldPlayMusicResource.
     */
    @Autowired(name = "roomId")
    long roomId;

    private ImageView mIvHead;
    String mFaceUrl;
    private ImageView mIvMusicPlay,ivBack;
    private ImageView mIvMusicPrevious;
    private ImageView mIvMusicNext;
    private ImageView mIvMusicCycler;
    private TextView mMusicName;
    private TextView mMusicPublisher;
    private SeekBar mSeekBar;
    private ConstraintLayout mLayoutPlay;
    private TextView mTvSearch;
    private View topView;

    private ViewPager mViewPager;
    private MagicIndicator mIndicator;

    private FutureMusicVO mCurrentPlay;
    /**
     * Cached player. It is set to null in onPause, so getMusicPlayer fetches it again from
     * ZegoChatroom.
     */
    private ZegoMusicPlayer mMusicPlayer;
    private Timer mDurationTimer;
    private NewMusicVM mMusicVM;
    /**
     * Position the play button plays from. It is reset to 0 for each new list and moved to the
     * matched song in shouldPlayMusicResource.
     */
    private int playIndex=0;
    RoomDataSource mDataSource;
    @Override
    protected BaseViewModel initViewModel() {
        mMusicVM= ViewModelProviders.of(this).get(NewMusicVM.class);
        return mMusicVM;
    }

    @Override
    public int getLayout() {
        return R.layout.act_music_manager;
    }

    @Override
    public void initView() {
        // Order matters here. findView must run before initIndicator and subscribeData because
        // both use the views it looks up. The list is requested last so its observers are already
        // in place. Bus and player-callback registrations are undone in onDestroy.
        EventBus.getDefault().register(this);
        mFaceUrl= BaseApplication.getSPUtils().getString("faceUrl");
        // The room id must reach the view model before getDownloadMusics runs.
        mMusicVM.setRoomId(roomId);
        getMusicPlayer().addMusicPlayCallback(this);
        // Starts the player at the volume stored in the room manager, the same value that
        // onProgressChanged updates.
        getMusicPlayer().setMusicVolume(FutuereChatRoomManager.getInstance().getVolum());
        findView();
        initIndicator();
        subscribeData();
        mMusicVM.getDownloadMusics();
    }

    private void subscribeData(){
        mMusicVM.getMusicLive().observe(this, new Observer<List<ZegoMusicResource>>() {
            @Override
            public void onChanged(@Nullable List<ZegoMusicResource> zegoMusicResources) {
                // A new list puts the resume position back at the first song. The player gets the
                // whole list so that index play, next and previous all work on it.
                playIndex=0;
                getMusicPlayer().setPlayList(zegoMusicResources);
                if(!TextUtils.isEmpty(musicName)){
                    mMusicVM.findMusic(musicName);
                    mMusicName.setText(musicName);
                    mIvMusicPlay.setImageResource(R.mipmap.ic_music_play);
                }

            }
        });
        mMusicVM.getSelectIndexLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // The index points into the view model's downloaded list, whose items are cast to
                // FutureMusicVO. The same index is given to the player's list.
                mCurrentPlay=(FutureMusicVO) mMusicVM.getDownloadeMusics().get(integer);
                getMusicPlayer().playMusicFromIndex(integer);
                setPlayInfo(mCurrentPlay);
            }
        });
    }

    private void setPlayInfo(FutureMusicVO currentPlay){
        mMusicName.setText(currentPlay.getSongName());
        mMusicPublisher.setText(currentPlay.getUploader());
    }

    @Subscribe
    public void onDownloadPaly(FutureEvent futureEvent){
        // Event 9940 acts only with play permission. It closes an open search overlay, passes the
        // event's String value to the view model as the play URL, and shows the first page. Event
        // 9951 only reloads the downloaded list.
        if(futureEvent.getCode()==9940){
            if(hasPlayPermission) {
                // The instanceof test also rules out null, and the back press runs only while the
                // search fragment is still added.
                if (mCurrentFragment != null && mCurrentFragment instanceof CloudMusicSearchListFra && mCurrentFragment.isAdded())
                    onBackPressed();
                String url = (String)futureEvent.getValue();
                mMusicVM.setPlayUrl(url);
                mViewPager.setCurrentItem(0);
            }
        } else if (futureEvent.getCode()==9951){
            mMusicVM.getDownloadMusics();

        }
    }



    private void initIndicator(){
        mFragments=new ArrayList<>();
        // Both list fragments are built through the router with the play permission, and their
        // order here sets page 0 and page 1.
        MusicListFra musicListFra=(MusicListFra) ARouter.getInstance().build("/chatroom/local/music").withBoolean("hasPermission", hasPlayPermission).navigation();
        CloudMusicListFra cloundMusicFra= (CloudMusicListFra) ARouter.getInstance().build("/chatroom/clound/music").withBoolean("hasPermission",hasPlayPermission).navigation();
        mFragments.add(musicListFra);
        mFragments.add(cloundMusicFra);



        mIndexPagerAdapter=new IndexPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mIndexPagerAdapter);

        commonNavigator = new CommonNavigator(this);
        mIndicator.setNavigator(commonNavigator);
        indexNaviAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a bold scaling title of text size 20 with a minimum scale of 0.8,
                // grey when idle and white when selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(20);
                ((ScaleTransitionPagerTitleView) simplePagerTitleView).setMinScale(0.8f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#939393"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps straight to the tab's page without a scroll animation.
                        mViewPager.setCurrentItem(index,false);
                    }
                });
                simplePagerTitleView.setTypeface(simplePagerTitleView.getTypeface(), Typeface.BOLD);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns null, so no indicator shape is drawn under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every index, including any beyond 1, gets weight 1.
                if(index == 0){
                    return 1f;
                } else if(index==1){
                    return 1f;
                }
                return 1f;
            }
        };
        commonNavigator.setAdapter(indexNaviAdapter);
        // Keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page switch reloads the downloaded list, which in turn resets playIndex and
                // the player's list through the list observer.
                mMusicVM.getDownloadMusics();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void findView() {
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        ivBack=(ImageView) findViewById(R.id.iv_back);
        mIvMusicPlay = (ImageView) findViewById(R.id.iv_play);
        mIvMusicPrevious = (ImageView) findViewById(R.id.iv_previous);
        mIvMusicNext = (ImageView) findViewById(R.id.iv_next);
        mIvMusicCycler = (ImageView) findViewById(R.id.iv_cycler);
        mViewPager=(ViewPager) findViewById(R.id.pager_music);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        topView=findViewById(R.id.topView);
        mMusicName = (TextView) findViewById(R.id.tvMusicName);
        mMusicPublisher = (TextView) findViewById(R.id.tv_publisher);
        mLayoutPlay = (ConstraintLayout) findViewById(R.id.layout_play);
        // The player bar is shown only with play permission.
        mLayoutPlay.setVisibility(hasPlayPermission?View.VISIBLE:View.GONE);
        ivBack.setOnClickListener(this);
        mIvMusicPlay.setOnClickListener(this);
        mIvMusicPrevious.setOnClickListener(this);
        mIvMusicNext.setOnClickListener(this);
        mIvMusicCycler.setOnClickListener(this);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mTvSearch=(TextView)findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        findViewById(R.id.iv_volume).setOnClickListener(this);
        GlideEngine.loadImage(mIvHead, Uri.parse(mFaceUrl));

        // Sets the mode icon from the player's current mode, so it matches before any tap.
        renderPalyMode();
    }

    // play modes: 0 = list loop, 1 = random, 2 = single loop
    private void renderPalyMode(){
        // A mode outside 0 to 2 leaves the layout's icon unchanged.
        int palyMode=getMusicPlayer().getPlayMode();
        if(palyMode== 0){
            mIvMusicCycler.setImageResource(R.mipmap.ic_recycler_list);
        } else if(palyMode== 1){
            mIvMusicCycler.setImageResource(R.mipmap.ic_cycler_random);
        }else if(palyMode== 2){
            mIvMusicCycler.setImageResource(R.mipmap.ic_recycler_single);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags change the volume. setProgress calls from code pass false, so they are
        // not written back.
        if(b){
            getMusicPlayer().setMusicVolume(i);
            FutuereChatRoomManager.getInstance().setVolum(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(topView).init();
    }

    private void startDurationTimer() {
        // Does nothing if a timer already exists. Otherwise it updates the seek bar at once and
        // then every 1000 ms on the timer's own thread.
        if (mDurationTimer != null) {
            return;
        }
        mDurationTimer = new Timer("Timer-Music-Player-Duration");
        mDurationTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                setSeekToCurrent();
            }
        }, 0, 1000);
    }

    private void setSeekToCurrent() {
        long totalDuration = getMusicPlayer().getTotalDuration();
        long currentTime = getMusicPlayer().getCurrentTime();
        // A zero total or a non-positive time shows 0, which also keeps the division below from
        // dividing by zero.
        if (totalDuration == 0 || currentTime <= 0) {
            mSeekBar.setProgress(0);
            return;
        }
        // Percent played, multiplying before dividing so integer math keeps precision: 30000 of
        // 120000 gives 3000000 / 120000 = 25.
        long p = currentTime * 100 / totalDuration;
        mSeekBar.setProgress((int)p);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_play) {
            // play or pause
            if (ValidateUtil.isBlack(getMusicPlayer().getPlayList())) {
                // When ValidateUtil.isBlack holds for the play list, the button does nothing.
                // Previous and next use the same guard.
                return;
            }
            // Pausing stops the player, and playing again starts the song at playIndex.
            if(getMusicPlayer().isPlaying()){
                getMusicPlayer().stop();
                mIvMusicPlay.setImageResource(R.mipmap.ic_music_pause);
            } else {
                getMusicPlayer().playMusicFromIndex(playIndex);
                mIvMusicPlay.setImageResource(R.mipmap.ic_music_play);
            }
        } else if (i == R.id.iv_previous) {
            if (ValidateUtil.isBlack(getMusicPlayer().getPlayList())) {
                return;
            }
            getMusicPlayer().playPreviousMusic();

        } else if (i == R.id.iv_next) {
            if (ValidateUtil.isBlack(getMusicPlayer().getPlayList())) {
                return;
            }
            getMusicPlayer().playNextMusic();

        } else if (i == R.id.iv_cycler) {
            int palyMode=getMusicPlayer().getPlayMode();
            // Each tap moves the mode one step, 0 to 1 to 2 and back to 0, with a matching icon.
            // For example, random (1) becomes single loop (2).
            if(palyMode== 0){
                getMusicPlayer().setPlayMode(1);
                mIvMusicCycler.setImageResource(R.mipmap.ic_cycler_random);
            } else if(palyMode== 1){
                getMusicPlayer().setPlayMode(2);
                mIvMusicCycler.setImageResource(R.mipmap.ic_recycler_single);
            }else if(palyMode== 2){
                getMusicPlayer().setPlayMode(0);
                mIvMusicCycler.setImageResource(R.mipmap.ic_recycler_list);
            }
        } else if(i == R.id.iv_volume){
            // Toggles the seek bar, which serves as the volume slider. When it is shown, it is
            // loaded with the stored room volume.
            if (mSeekBar.getVisibility() == View.VISIBLE) {
                mSeekBar.setVisibility(View.GONE);
            } else {
                mSeekBar.setVisibility(View.VISIBLE);
                int level = FutuereChatRoomManager.getInstance().getVolum();
                mSeekBar.setProgress(level);
            }
        }else if(i == R.id.tv_search){
            // The search fragment is added over R.id.root and kept in mCurrentFragment so that
            // onDownloadPaly can close it.
            mCurrentFragment=(BaseFragment)ARouter.getInstance().build("/chatroom/music/search").navigation();
            addFragment(mCurrentFragment,R.id.root);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Drops the cached player so that the next getMusicPlayer call reads it again from
        // ZegoChatroom.
        mMusicPlayer = null;
    }

    private ZegoMusicPlayer getMusicPlayer() {
        if (mMusicPlayer == null) {
            mMusicPlayer = ZegoChatroom.shared().getMusicPlayer();
        }
        return mMusicPlayer;
    }

    @Override
    public void onSoundEffectStart(ZegoMusicResource zegoMusicResource) {
    }

    @Override
    public void onMusicSeekTo(long l) {
    }

    @Override
    public void onMusicPlayStateChange(ZegoMusicResource zegoMusicResource, int state, ResultCode resultCode) {
        // Callbacks without a resource are ignored.
        if(zegoMusicResource==null)
            return;
        // state 1: playing
        if (state==1) {
            // Playing shows the play icon, lets the view model mark the song by name and saves
            // that name under "music_playing". Any other state shows the pause icon.
            mIvMusicPlay.setImageResource(R.mipmap.ic_music_play);
            mMusicVM.refreshViewByPaly(zegoMusicResource.getName());
            BaseApplication.getSPUtils().put("music_playing",zegoMusicResource.getName());
        } else {
            mIvMusicPlay.setImageResource(R.mipmap.ic_music_pause);
        }
    }

    @Override
    public void onMusicBufferStateChange(boolean b) {
    }

    @Override
    public boolean shouldPlayMusicResource(ZegoMusicResource zegoMusicResource) {
        // Announces the next song's name on the bus under code 9950 before anything else.
        EventBus.getDefault().post(new FutureEvent(9950,zegoMusicResource.getName()));

        // Looks the song up by name. For a match at 2, playIndex becomes 2 and item 2 is shown and
        // reported. With no match, the lookup returns -1: playIndex stays as it was, and item 0 is
        // used instead.
        int index=getIdexByResource(zegoMusicResource);
        if(index>=0){
            playIndex=index;
            }

        if(index>=mMusicVM.getDownloadeMusics().size()||index<0)
        {
            index=0;
        }
        FutureMusicVO musicVO=(FutureMusicVO) mMusicVM.getDownloadeMusics().get(index);
        setPlayInfo(musicVO);
        // Reports this song's id for the room to the data source, with no callback.
        getDataSource().playMusic(roomId, musicVO.getId(), null);
        // Returns true for every resource.
        return true;
    }

    private int getIdexByResource(ZegoMusicResource musicResource){
        // Linear scan with exact name comparison. The first equal name wins, so duplicate names
        // resolve to the lowest index, and -1 means no match.
        for(int i=0;i<mMusicVM.getDownloadeMusics().size();i++){
            if(((FutureMusicVO) mMusicVM.getDownloadeMusics().get(i)).getSongName().equals(musicResource.getName()))
                return i;
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMusicPlayer().removeMusicPlayCallback(this);
        EventBus.getDefault().unregister(this);
    }

    private RoomDataSource getDataSource() {
        if (mDataSource == null) {
            // Built once with a null argument and then reused.
            mDataSource = new RoomDataSource(null);
        }
        return mDataSource;
    }

    /**
     * Serves the prebuilt fragments from mFragments instead of creating a new one for each
     * position.
     */
    class IndexPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager manager;
        public IndexPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            this.manager=fm;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Each page fragment is explicitly shown when the pager attaches it.
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Hides the page's fragment without calling super, so the adapter never removes it,
            // and it is shown again when its page returns.
            Fragment fragment=mFragments.get(position);
            manager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
