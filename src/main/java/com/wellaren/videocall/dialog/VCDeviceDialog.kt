/*
 * Shows a contact's devices so the user can pick one for a video call or for home monitoring, and
 * lets them delete devices that appear more than once. launch packs a mode flag and a ContactsResp
 * into an Intent, and onCreate inflates the layout before parseIntent reads both back. loadDevices
 * then fetches the device list, and the result passes through filterDevices and markDuplicates
 * before showDevices binds it to the adapter. Missing extras, missing credentials, an empty result
 * or a failed request all end in showEmptyState. The Intent's contactsResp, hasDuplicate and
 * deleteState are shared: hasDuplicate decides whether the delete button shows, and removeDevice
 * recomputes it after each deletion.
 */
package com.wellaren.videocall.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.google.gson.Gson

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import data.remote.ContactApi
import com.wellaren.videocall.data.ContactsDeviceInfo
import com.wellaren.videocall.data.ContactsResp
import com.wellaren.videocall.pages.HomeMonitorActivity
import com.wellaren.videocall.pages.MeetingCallActivity
import contacts.ContactDeviceListHolder
import app.binding.VcDeviceDialogBinding
import app.devices.DeleteDeviceDialog
import app.devices.DeviceListAdapter
import network.ServiceFactory
import request.Callback2
import app.ui2.VerticalSpaceDecoration
import app.userinfo.ProviderRegistry
import app.userinfo.UserInfoCenter
import app.delegates.DensityUtils;
import app.util.ToastUtil2
import version.FriendVersionChecker
import app.videocall.call.WebViewLauncher

class VCDeviceDialog : BottomDialogActivity() {

    /**
     * Maps a view id to its view; findCachedView fills it and clearViewCache empties it.
     */
    private val viewCache2: MutableMap<Int, View> = mutableMapOf()

    private val tag = "VCDeviceDialog"

    // false 表示家庭看护
    private var isVideoCall = true
    /**
     * One adapter instance serves every call to showDevices, toggleDeleteMode and removeDevice, so
     * its data and mode persist between them.
     */
    private val adapter: DeviceListAdapter by lazy {
        DeviceListAdapter()
    }

    /**
     * Holds the copy passed in the Intent. The response in loadDevices is a separate parameter, so
     * mobile and rlsFlag always come from this copy.
     */
    private lateinit var contactsResp: ContactsResp

    /**
     * Assigned in onCreate before parseIntent runs, so every show method can use it.
     */
    private lateinit var binding2: VcDeviceDialogBinding

    // 是否存在重复的设备
    private var hasDuplicate = false

    // 重复设备删除模式：0 普通，1 删除
    private var deleteState: Int = 0

    companion object {
        private const val EXTRA_IS_VIDEO_CALL = "isVideoCall"
        private const val EXTRA_CONTACTS_RESP = "contactsResp"


        /**
         * Both extras are required; if either is absent, parseIntent shows the empty state instead
         * of loading devices.
         */
        @JvmStatic
        fun launch(
            context: Context,
            isVideoCall: Boolean,
            contactsResp: ContactsResp
        ) {
            val intent = Intent(context, VCDeviceDialog::class.java)
                .putExtra(EXTRA_IS_VIDEO_CALL, isVideoCall)
                .putExtra(EXTRA_CONTACTS_RESP, contactsResp)

            context.startActivity(intent)
        }
    }

    /**
     * The binding is inflated and added to the container before parseIntent, because parseIntent
     * may at once call showEmptyState or start a request whose callback calls showDevices.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化ViewBinding
        binding2 = VcDeviceDialogBinding.inflate(layoutInflater)
        addToContainer(binding2.root)

        // 解析Intent参数
        parseIntent()
    }

    private fun parseIntent() {
        // The request is only made when the Intent carries both the mode flag and the contacts
        // object.
        if (intent == null || !intent.hasExtra(EXTRA_IS_VIDEO_CALL) || !intent.hasExtra(
                EXTRA_CONTACTS_RESP
            )
        ) {
            showEmptyState()
            return
        }

        isVideoCall = intent.getBooleanExtra(EXTRA_IS_VIDEO_CALL, true)
        // Read back as a Serializable under the same key that launch used, then cast to
        // ContactsResp.
        contactsResp =
            intent.getSerializableExtra(EXTRA_CONTACTS_RESP) as ContactsResp

        // Fetch contact devices from API
        loadDevices()
    }

    /**
     * Load the device list from API; for rlsFlag 4 the current account's own ID is queried
     */
    private fun loadDevices() {
        val accessToken = ProviderRegistry.getInstance().getUserInfoProvider().getToken()
        val selsarixId = if (contactsResp.rlsFlag == 4) {
            ProviderRegistry.getInstance().getUserInfoProvider().getUserId()
        } else {
            contactsResp.friendSelsarixOpenId
        }

        // Without a token or an id, no request is sent and the empty tip is shown.
        if (accessToken.isNullOrEmpty() || selsarixId.isNullOrEmpty()) {
            // Fallback to showing empty state if required params are missing
            showEmptyState()
            return
        }

        ServiceFactory.create(ContactApi::class.java)
            .getContactDevices(accessToken, selsarixId)
            .enqueue(object : Callback2<ContactsResp> {
                override fun onStart() {
                }

                // This parameter shadows the field of the same name. Only its yxAccounts are used,
                // and the field is left unchanged.
                override fun onSuccess(contactsResp: ContactsResp?) {
                    if (contactsResp != null) {
                        val devices = contactsResp.yxAccounts

                        if (devices.isNullOrEmpty()) {
                            // 当前账号下没有绑定任何设备
                            showEmptyState()
                        } else {
                            // Filtering can remove every device. For example, in a video call
                            // where the only device belongs to the current account, the list ends
                            // up empty and the empty state is shown.
                            val listWrapper = filterDevices(contactsResp.yxAccounts)
                            if (listWrapper.size > 0) {
                                // markDuplicates sets hasDuplicate before showDevices reads it to
                                // decide whether the delete button is visible.
                                showDevices(markDuplicates(listWrapper))
                            } else {
                                showEmptyState()
                            }
                        }
                    } else {
                        showEmptyState()
                    }
                }

                override fun onFailed(e: Exception) {
                    showEmptyState()
                }
            })
    }

    private fun createMockDevices(originalList: List<ContactsDeviceInfo>): List<ContactsDeviceInfo> {
        val mockDevices = mutableListOf<ContactsDeviceInfo>()

        // 基于真实数据创建6个模拟设备
        val baseDevice = originalList[0]
        val baseJson = baseDevice.toJson()

        for (i in 1 until 7) {
            val mockDevice = Gson().fromJson(baseJson, ContactsDeviceInfo::class.java)
            mockDevice.lastUpdateTime = "${mockDevice.lastUpdateTime}---$i"
            mockDevice.yxModel = "${mockDevice.yxModel}---${i % 4}"
            mockDevice.yxNickName = "${mockDevice.yxNickName}---${i % 4}"
            mockDevices.add(mockDevice)
        }

        return mockDevices
    }


    /**
     * Groups items by yxChip and yxModel joined into one string. For example, two devices with
     * chip "A1" and model "X" both get the key "A1X", and both are flagged. Only sets flags to
     * true, never clears them, and returns the same list with its items changed in place.
     */
    private fun markDuplicates(list: List<ContactsDeviceInfo>): List<ContactsDeviceInfo> {
        hasDuplicate = false
        val map = mutableMapOf<String, MutableList<ContactsDeviceInfo>>()
        for (item in list) {
            val key = item.yxChip + item.yxModel
            map.getOrPut(key) { mutableListOf() }.add(item)
        }

        Log.d(tag, "listWrapper: ${map}")

        // Every member of a group with two or more items is flagged, and one such group is enough
        // to set hasDuplicate.
        for ((_, value) in map) {
            if (value.size > 1) {
                for (item in value) {
                    item.isDuplicate = true
                }
                hasDuplicate = true
            }
        }

        return list
    }

    /**
     * 视频通话时排除当前账号自己的设备，家庭看护时只保留支持家庭看护的设备
     */
    private fun filterDevices(yxAccounts: List<ContactsDeviceInfo>): List<ContactsDeviceInfo> {
        val dataList = mutableListOf<ContactsDeviceInfo>()
        if (isVideoCall) {
            val account = UserInfoCenter.getInstance().getUserInfo()
            val currentOpenId = account.yxOpenId
            for (info in yxAccounts) {
                // Any device whose yxOpenId equals the logged-in account's own is dropped.
                if (info.yxOpenId != currentOpenId) {
                    dataList.add(info)
                }
            }
        } else {
            for (info in yxAccounts) {
                // In home care mode the current account is not checked; only supportHomeCare
                // decides.
                if (info.supportHomeCare) {
                    dataList.add(info)
                }
            }
        }
        return dataList
    }


    /**
     * 有设备
     */
    private fun showDevices(dataList: List<ContactsDeviceInfo>) {
        // The two view groups are exclusive: this method and showEmptyState each make one visible
        // and hide the other.
        binding2.noDeviceGroup.visibility = View.GONE
        binding2.hasDeviceGroup.visibility = View.VISIBLE

        val rv = binding2.deviceRecyclerView
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(
            VerticalSpaceDecoration(
                0, DensityUtils.dp2px(this, 16f)
            )
        )
        rv.adapter = adapter
        // With three or more devices the list gets a fixed height of 356dp; shorter lists keep the
        // height set in the layout.
        if (dataList.size >= 3) {
            rv.layoutParams.height = DensityUtils.dp2px(this, 356f)
            // Assigning the params again goes through setLayoutParams, which requests a layout so
            // the new height takes effect.
            rv.layoutParams = rv.layoutParams
        }
        adapter.setData(dataList)

        adapter.clickCallback = object : DeviceListAdapter.DeviceClickListener {
            override fun onItemSelected(contactsDeviceInfo: ContactsDeviceInfo) {
                Log.d(tag, ": onItemClick")

                // The version check gates both the call and the monitoring action; a device that
                // fails it only produces a log line.
                val friendVersionCanCall =
                    FriendVersionChecker.canCall(
                        this@VCDeviceDialog,
                        contactsDeviceInfo.extData,
                        contactsDeviceInfo.yxRegisterCode
                    )
                if (!friendVersionCanCall) {
                    Log.d(tag, "onItemClick: friendVersionCanCall = $friendVersionCanCall")
                    return
                }
                if (isVideoCall) {
                    // MeetingCallActivity takes a holder of a list, so the single chosen device is
                    // wrapped in a one-item list.
                    val list = mutableListOf<ContactsDeviceInfo>()
                    list.add(contactsDeviceInfo)

                    val holder = ContactDeviceListHolder(list)
                    MeetingCallActivity.start3(this@VCDeviceDialog, holder)
                } else {
                    HomeMonitorActivity.start(this@VCDeviceDialog, contactsDeviceInfo)
                }
            }

            override fun onDeleteClick(contactsDeviceInfo: ContactsDeviceInfo) {
                // The lambda runs deleteDevice for this device; when it is invoked is up to
                // DeleteDeviceDialog.
                DeleteDeviceDialog(this@VCDeviceDialog, contactsResp, contactsDeviceInfo) {
                    deleteDevice(contactsDeviceInfo)
                }.show()
            }
        }

        binding2.deviceDeleteDesc.setOnClickListener {
            WebViewLauncher.open(this, "https://help.example/cfg/device/notice.html")
        }

        // The delete button can only appear when rlsFlag is 4, and then only if markDuplicates
        // found duplicates.
        if (contactsResp.rlsFlag == 4) {
            binding2.deviceDelete.visibility = if (hasDuplicate) View.VISIBLE else View.GONE
            binding2.deviceDelete.setOnClickListener {
                Log.d(tag, "delete device click: ")
                toggleDeleteMode()
            }
        } else {
            binding2.deviceDelete.visibility = View.GONE
        }


        // 32 is the length of the prefix (31 characters) plus the opening quote, so the red span
        // starts at the first character of mobile. The offset must change if the prefix text
        // changes.
        val start = 32
        // The end index is exclusive, so the span covers exactly mobile and stops before the
        // closing quote.
        val end = 32 + contactsResp.mobile.length

        val tipText = SpannableStringBuilder()
        tipText.append("温馨提示：如果上面的设备列表，没有出现你要拨打的设备，请先确认")
            .append("“").append(contactsResp.mobile).append("”").append("是否已登录至该设备，并尝试打开电视端的")
            .append("“视频通话”应用")

        tipText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding2.deviceTip.text = tipText
    }

    /**
     * deleteState switches between 0 and 1, the button label follows it, and adapter.mode is set
     * to the same value.
     */
    private fun toggleDeleteMode() {
        if (deleteState == 0) {
            deleteState = 1
            binding2.deviceDelete.text = "取消删除"
        } else {
            deleteState = 0
            binding2.deviceDelete.text = "删除"
        }
        adapter.mode = deleteState
    }

    private fun showAllAccountDevices() {
        binding2.noDeviceGroup.visibility = View.GONE
        binding2.hasDeviceGroup.visibility = View.VISIBLE

        val rv = binding2.deviceRecyclerView
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(
            VerticalSpaceDecoration(
                0, DensityUtils.dp2px(this, 16f)
            )
        )
        rv.adapter = adapter

        val dataList = contactsResp.yxAccounts

        adapter.setData(dataList)
    }

    /**
     * 没有登录任何设备
     */
    private fun showEmptyState() {
        binding2.noDeviceGroup.visibility = View.VISIBLE
        binding2.hasDeviceGroup.visibility = View.GONE


        // 21 is the length of the 20-character prefix plus the opening quote, so the red span
        // again covers exactly mobile.
        val start = 21
        val end = 21 + contactsResp.mobile.length

        val tipText = SpannableStringBuilder()
        tipText.append("检测到该账号下没有绑定任何设备，请先确认").append("“").append(contactsResp.mobile)
            .append("”").append("是否已登录至该设备，并尝试打开电视端的")
            .append("“视频通话”应用")

        tipText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding2.noDeviceTip.text = tipText
    }

    fun clearViewCache() {
        viewCache2.clear()
    }

    /**
     * Only lookups that find a view are cached; a null result is not stored, so the next call
     * searches again.
     */
    fun findCachedView(viewId: Int): View? {
        var v = viewCache2[viewId]
        if (v == null) {
            v = findViewById(viewId)
            if (v != null) {
                viewCache2[viewId] = v
            }
        }
        return v
    }

    /**
     * The device is deleted by friendYxAccountId. The list changes only in onSuccess; on failure a
     * toast is shown and the list is left as it was.
     */
    private fun deleteDevice(info: ContactsDeviceInfo) {
        val accessToken = ProviderRegistry.getInstance().getUserInfoProvider().getToken()

        ServiceFactory.create(ContactApi::class.java).deleteFriendDevice(accessToken, info.friendYxAccountId)
            .enqueue(object : Callback2<String> {
                override fun onStart() {
                }

                override fun onSuccess(success: String) {
                    removeDevice(info)
                    ToastUtil2.showShort("删除设备成功")
                }

                override fun onFailed(e: Exception) {
                    ToastUtil2.showShort("删除设备失败")
                }
            })
    }

    /**
     * After the adapter drops the item, an empty list switches to the empty state. If items remain
     * but none are duplicates, the button is hidden and delete mode is reset to 0 in both the
     * label and the adapter. If duplicates remain, the current mode stays.
     */
    private fun removeDevice(info: ContactsDeviceInfo) {
        adapter.removeDevice(info)
        // 删除数据之后，判断是否有重复的设备，如果无重复的设备，不能进入删除模式
        if (adapter.itemCount == 0) {
            showEmptyState()
        } else if (!hasDuplicateDevices(adapter.data)) {
            binding2.deviceDelete.visibility = View.GONE
            deleteState = 0
            binding2.deviceDelete.text = "删除"
            adapter.mode = deleteState
        }
    }

    /**
     * This clears the flags and regroups the remaining items through markDuplicates.
     */
    private fun hasDuplicateDevices(dataList: List<ContactsDeviceInfo>): Boolean {
        for (info in dataList) {
            info.isDuplicate = false
        }
        markDuplicates(dataList)
        return hasDuplicate
    }
}
