package com.velnorio.sce.net;

/**
 * Request codes for schedulersTransformer. Each must be unique and non-zero, because a code with a
 * request still in flight blocks any new request using that same code. Values need not be
 * contiguous.
 */
public interface RequestCode2 {

    int CENTER_LOGIN = 1000;//登录和游客登录

    int CENTER_INFOMODIFY=1002;//用户信息修改
    int FORUM_SUBMITPOST=1003;//发帖
    int FORUM_POSTAGREE=1004;//帖子点赞
    int FORUM_COMMENTAGREE=1005;//评论点赞
    int FORUM_ISATTENTION=1006;//关注取消关注
    int FORUM_ISFORBID=1007;//禁言、取消禁言
    int FORUM_SUBMITCOMMENT=1008;//评论、楼中楼 android端
    int FORUM_CONSUMPOST=1009;//消费贴发表
    int FORUM_REWARDPOST=1010;//悬赏贴发表
    int FORUM_REPORT=1011;//举报帖子和评论
    int FORUM_ISCOLLECT=1012;//收藏、取消收藏
    int DAKA_TOPCARD=1013;//打卡提交标题
    int DAKA_SUBMITPROGRAM=1014;//打卡提交赛程
    int INDEX_USECARD=1015;//复选卡
    int PROGRAM_COLLECT=1016;//赛程收藏
    int HIGHODD_COLLECT=1017;//高赔收藏
    /**
     * Note the vote codes are swapped against their order: program voting is 1019 and high-odds
     * voting is 1018.
     */
    int PROGRAM_VOTE = 1019;   //赛程投票
    int HIGHODD_VOTE = 1018;   //高赔投票
    int PROGRAM_BUY = 1020;     //赛程购买
    int HIGHODD_BUY = 1021;     //高赔购买
    int CENTER_SENDSMS=1022;   //发送手机验证码
    int CENTER_INITNAME = 1023;  //修改初始用户名
    int CENTER_REGIST = 1024;  //注册
    int CENTER_PWDFIND = 1025;     //找回密码
    int CENTER_OLDVERIFY = 1026;    //密保验证
    int CENTER_NEWVERIFY = 1027;     //密保设置
    int CENTER_SUBMITOPINION = 1028;     //用户建议提交
    int CENTER_PWDMODIFY = 1029;   //密码修改
    int CENTER_EXCHANGE = 1030;  //积分兑换
    int CENTER_AUTHNAME=1031; //实名提交
    int CENTER_REMOVEMSG=1032; //消息删除
    int CENTER_AUTH = 1033;   //发送实名认证
    int CENTERS_SUBMITSIGN = 1034;   //用户签到
    int  CENTER_REWARD = 1035;  //悬赏帖 文章奖励提交
    int SPREAD_SETREBATE = 1036; //反佣金
    int ACTIVE_FOLLOW = 1037;     //活动关注
    int ACTIVE_ANSWERCOMMIT = 1038;   //答题提交
    int ALIPAY_SIGN = 1039;   //支付宝签名详单
    int  CONSUM_RECHARGEMEMBER=1040;  //充值会员


    int PLAN_BUY=1041;//购买计划
    int GUESS_BUYHOME=1042;//购买首页预测
    int INDEX_HOME=1043;//第三方首页

    int ARTIFACT_ODD=1044;//赔率
    int ARTIFACT_POINT=1045;//比分

    int FORUM_PLAN=1046;//计划贴
    int FORUM_POST=1047;//普通贴
    int FORUM_ESSENCE=1048;//精华贴

    int DAKA_ORDER=1049;//方案打包接口
    int SCORE_COLLECT = 1050;  //想分打包免单 收藏
    int SCORE_LIVE_REPORT =1051;  //直播进球时间记录
}
