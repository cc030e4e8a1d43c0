package cn.wandersnail.internal.uicommon.login

import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq

/** What a platform's sign-in reports: its authorisation (to send to the backend) or why none came. */
interface LoginListener {
    fun onAppNotInstall(msg: String)

    fun onCancel()

    fun onError(code: Int, msg: String?)

    fun onQQSuccess(req: TencentLoginReq)

    fun onWeiXinSuccess(req: TencentLoginReq)

    fun onWeiBoSuccess(req: WeiBoLoginReq)

    fun onDouYinSuccess(req: DouYinLoginReq)

    fun onBaiDuSuccess(req: BaiDuLoginReq)
}
