/*
 * Shows the user's friend list, fetched from the server on every resume and whenever an
 * "update_friend" broadcast arrives. The presenter calls back into getAddressBookSuccess with the
 * JSON text, which builds Friend objects, pushes each name and portrait into the RongIM user
 * cache, and passes the list to updateFriendsList. That method assigns each friend an uppercase
 * index letter, sorts the list with PinyinComparator, and either creates the list adapter or
 * updates the existing one. Touching a letter on the side bar scrolls to that section, tapping a
 * row opens the friend's detail screen, and tapping the search field opens a separate search
 * screen.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.adapter.FriendListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.AddressBookBean;
import com.cs.zhongxun.chat.PinyinComparator;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.SideBar;
import com.cs.zhongxun.db.Friend;
import com.cs.zhongxun.manager.BroadcastManager;
import com.cs.zhongxun.presenter.AddressBookPresenter;
import com.cs.zhongxun.util.ChineseCharToEnUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.AddressBookView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookActivity extends BaseMvpActivity<AddressBookPresenter> implements AddressBookView, View.OnClickListener {
    private ListView mListView;
    /**
     * The list currently shown; each response replaces the reference with a newly built list
     * rather than refilling the old one.
     */
    private List<Friend> mFriendList;
    private List<Friend> mFilteredFriendList;

    private TextView mSearchEditText;
    private TextView mNoFriends;
    private ImageView mSelectableRoundedImageView;
    private TextView mNameTextView;
    private TextView mUnreadTextView;

    private View mHeadView;

    /**
     * Set only in updateFriendsList; the adapter installed by initData is never stored here.
     */
    private FriendListAdapter mFriendListAdapter;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;

    private SideBar mSidBar;
    private TextView mDialogTextView;

    private String mCacheName;
    private String mId;
    private final static int CLICK_CONTACT_FRAGMENT_FRIEND = 2;
    private EasyTitleBar address_book_titleBar;
    private LinearLayout to_new_friends;
    boolean flag = false;
    private int count;
    private FrameLayout search_friends_view;
    private EditText search_friends;
    private AddressBookBean addressBook;
    private Gson gson = new Gson();
    ChineseCharToEnUtil cte = new ChineseCharToEnUtil();

    @Override
    protected AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * initView must run before initData, because initData sets an adapter on the ListView that
     * initView looks up.
     */
    @Override
    protected void bindViews() {
        initView();
        flag = true;
        initData();
        refreshUIListener();
    }

    @Override
    protected void setListener() {
        address_book_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after creation, so the list is refetched
        // each time the screen comes back.
        super.onResume();
        mvpPresenter.getAddressBook(this, SharedPreferencesManager.getToken());
    }

    private void initView() {
        mSearchEditText = findViewById(R.id.search);
        mListView = (ListView) findViewById(R.id.listview);
        mNoFriends = (TextView) findViewById(R.id.show_no_friend);
        mSidBar = (SideBar) findViewById(R.id.sidrbar);
        mDialogTextView = (TextView) findViewById(R.id.group_dialog);
        address_book_titleBar = (EasyTitleBar) findViewById(R.id.address_book_titleBar);
        mSidBar.setTextView(mDialogTextView);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_address_book_header, null);
        to_new_friends = (LinearLayout) findViewById(R.id.to_new_friends);
        search_friends = (EditText) mHeadView.findViewById(R.id.search_friends);
        search_friends_view = (FrameLayout) mHeadView.findViewById(R.id.search_friends_view);
        // Until data arrives, the header's search box is hidden and the no-friends label is shown.
        search_friends_view.setVisibility(View.GONE);
        mNoFriends.setVisibility(View.VISIBLE);

        to_new_friends.setOnClickListener(this);

        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter maps the touched letter to a row position; a result of -1 is skipped
                // and the list stays where it is.
                int position = mFriendListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mSearchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddressBookActivity.this, SearchAddressBookActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {

        mFriendList = new ArrayList<Friend>();
        // Gives the list an empty adapter before the first response arrives; updateFriendsList
        // later installs the adapter it keeps in mFriendListAdapter.
        FriendListAdapter adapter = new FriendListAdapter(this, mFriendList);
        mListView.setAdapter(adapter);

        mFilteredFriendList = new ArrayList<Friend>();

        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
    }

    private void filterData(String filterStr) {
        List<Friend> filterDateList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(filterStr)) {
                filterDateList = mFriendList;
            } else {
                filterDateList.clear();
                for (Friend friend : mFriendList) {
                    String name = friend.getName();
                    String displayName = friend.getDisplayName();
                    if (!TextUtils.isEmpty(displayName)) {
                        if (name.contains(filterStr) || mCharacterParser.getSpelling().startsWith(filterStr)) {
                            filterDateList.add(friend);
                        } else if (displayName.contains(filterStr) || mCharacterParser.getSpelling().startsWith(filterStr)) {
                            filterDateList.add(friend);
                        }
                    } else if (name.contains(filterStr) || mCharacterParser.getSpelling().startsWith(filterStr)) {
                        filterDateList.add(friend);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(filterDateList, mPinyinComparator);
        mFilteredFriendList = filterDateList;
        mFriendListAdapter.updateListView(filterDateList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_new_friends) {
            startActivity(new Intent(AddressBookActivity.this, NewFriendActivity.class));
        }
    }

    private void refreshUIListener() {
        // Any "update_friend" broadcast triggers the same fetch as onResume; onDestroy removes
        // this action.
        BroadcastManager.getInstance(this).addAction("update_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mvpPresenter.getAddressBook(AddressBookActivity.this, SharedPreferencesManager.getToken());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only the action registered in this class is destroyed ("update_red_dot" belongs to
            // MainActivity), and the catch keeps a missing action from crashing teardown.
            BroadcastManager.getInstance(AddressBookActivity.this).destroy("update_friend");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新好友数据
     *
     * @param friends
     */
    private void updateFriendsList(List<Friend> friends) {
        // isNotify is true only if the previous list had entries, meaning updateFriendsList
        // already created mFriendListAdapter. Example: the first response with 3 friends finds the
        // empty list from initData, so a new adapter is built; the next response finds 3 entries,
        // clears them and updates that adapter. An earlier empty response leaves isNotify false,
        // so the adapter is rebuilt.
        boolean isNotify = false;
        if (mFriendList != null && mFriendList.size() > 0) {
            mFriendList.clear();
            isNotify = true;
        }
        mFriendList = friends;
        //拼装数据 排序
        if (mFriendList != null && mFriendList.size() > 0) {
            handleFriendDataForSort();
            mNoFriends.setVisibility(View.GONE);
        } else {
            mNoFriends.setVisibility(View.VISIBLE);
        }
        // friends may be null, which leaves mFriendList null; the check keeps the sort from
        // running on it.
        if (mFriendList != null) {
            Collections.sort(mFriendList, mPinyinComparator);
        }
        if (isNotify) {
            mSidBar.setVisibility(View.VISIBLE);
            mFriendListAdapter.updateListView(mFriendList);
        } else {
            mSidBar.setVisibility(View.VISIBLE);
            mFriendListAdapter = new FriendListAdapter(AddressBookActivity.this, mFriendList);
            mListView.setAdapter(mFriendListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(AddressBookActivity.this, FriendDetailActivity.class);
                    // The detail screen receives the friend's user id, a string, under the key
                    // "id".
                    intent.putExtra("id", ((Friend) parent.getItemAtPosition(position)).getUserId());
                    startActivity(intent);
                }
            });
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    final Friend friend = mFriendList.get(position);
                    // Returning true consumes the long press, so it has no further effect.
                    return true;
                }
            });
        }
    }

    /**
     * 首字母大写
     */
    private void handleFriendDataForSort() {
        for (Friend friend : mFriendList) {
            // Letters come from the display-name spelling when one exists and otherwise from the
            // name spelling. getAddressBookSuccess sets both spellings to the same value, so
            // either branch gives the same letter.
            if (friend.isExitsDisplayName()) {
                friend.setLetters(replaceFirstCharacterWithUppercase(friend.getDisplayNameSpelling()));
            } else {
                friend.setLetters(replaceFirstCharacterWithUppercase(friend.getNameSpelling()));
            }
        }
    }

    private String replaceFirstCharacterWithUppercase(String content) {
        if (!TextUtils.isEmpty(content)) {
            char firstChar = content.charAt(0);
            // Codes 97 to 122 are lowercase a to z, and subtracting 32 gives the uppercase letter.
            // Example: "zs" becomes "Zs", while a first character that is a digit or already
            // uppercase is kept as it is.
            if (firstChar >= 97 && firstChar <= 122) {
                firstChar -= 32;
            }
            StringBuilder sb = new StringBuilder(String.valueOf(firstChar));
            if (content.length() > 1)
                sb.append(content.substring(1, content.length()));

            return sb.toString();

        } else {
            // A null or empty spelling gets the letter "#".
            return "#";
        }
    }

    @Override
    public void getAddressBookSuccess(String result) {
        // The whole response is parsed first. Only the success code leads to an update; any other
        // code shows the server's message. A success with null data changes nothing.
        addressBook = gson.fromJson(result, AddressBookBean.class);
        if (addressBook.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (addressBook.getData() != null) {
                List<Friend> friendList = new ArrayList<Friend>();
                for (int i = 0; i < addressBook.getData().size(); i++) {
                    String head_img = null;
                    // Paths without "http" are treated as relative and given the API host prefix.
                    // A friend without a portrait keeps a null head_img and portrait.
                    if (addressBook.getData().get(i).getHead_img() != null) {
                        // A path containing "http" is used as is, and any other path gets the
                        // image host prefix. A friend with no portrait keeps a null head_img, so
                        // both the Friend and the RongIM entry get a null Uri.
                        if (addressBook.getData().get(i).getHead_img().contains("http")) {
                            head_img = addressBook.getData().get(i).getHead_img();
                        } else {
                            head_img = CommonAclient.getHostImg() + addressBook.getData().get(i).getHead_img();
                        }
                    }

                    // The server's numeric id becomes the Friend's string user id, which is what
                    // the row click later passes on.
                    Friend friend = new Friend(String.valueOf(addressBook.getData().get(i).getId()), addressBook.getData().get(i).getUsername(),
                            head_img == null ? null : Uri.parse(head_img), addressBook.getData().get(i).getRemark_name());


                    String nameSpelling;
                    String nameString;
                    // A non-empty remark name takes priority over the username for both the
                    // spelling and the name shown in chats. A null or empty remark falls back to
                    // the username.
                    if (addressBook.getData().get(i).getRemark_name() != null && !addressBook.getData().get(i).getRemark_name().equals("")) {
                        nameSpelling = cte.getAllFirstLetter(addressBook.getData().get(i).getRemark_name());
                        nameString = addressBook.getData().get(i).getRemark_name();
                    } else {
                        nameSpelling = cte.getAllFirstLetter(addressBook.getData().get(i).getUsername());
                        nameString = addressBook.getData().get(i).getUsername();
                    }
                    // Updates RongIM's cached user info so chat screens show the same name and
                    // portrait as this list.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(addressBook.getData().get(i).getId() + "", nameString, head_img == null ? null : Uri.parse(head_img)));
                    friend.setNameSpelling(nameSpelling);
                    // Both spellings get the same first-letter string, so sorting and the side bar
                    // use the remark name whenever one is set.
                    friend.setDisplayNameSpelling(nameSpelling);
                    friendList.add(friend);

                }
                updateFriendsList(friendList);
            }
        } else {
            ToastUtils.showToast(addressBook.getMsg());
        }

    }

    @Override
    public void getAddressBookFailed() {
        // A failed request only shows a toast, and the list on screen stays as it was.
        ToastUtils.showToast("获取通讯录数据失败");
    }
}
