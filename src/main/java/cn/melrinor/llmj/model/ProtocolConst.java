/*
 * Holds the relative request paths the models build their requests from, grouped by feature. None
 * of them starts with a slash. The fields are public static and not final, so any code can
 * reassign one at runtime, and every later request that reads it uses the new value.
 */
package cn.melrinor.llmj.model;

// 请求路径统一维护
public class ProtocolConst
{

	public static String sendGps = "mobile/sendGps.shtml"; //上传经纬度
	
	/**
	 * warehouseType and shelfType fix dictCode in the path itself, while getDict is the same path
	 * without it, so any dictionary code has to be added by the caller.
	 */
	public static String warehouseType = "mobile/getDict.shtml?dictCode=WarehouseType"; // 仓库类型字典
	public static String shelfType = "mobile/getDict.shtml?dictCode=ShelfType"; // 货架类型字典
	public static String getDict = "mobile/getDict.shtml";
	public static String queryWarehouse = "mobile/queryWarehouse.shtml"; // 按要求查询匹配的仓库
	public static String findWarehouse = "mobile/findwh.shtml"; // 首页搜索匹配的仓库

	/**
	 * LoginModel passes this constant, not the response url, as the key to OnMessageResponse, so
	 * changing it changes the key listeners receive.
	 */
	public static String login = "mobile/login.shtml"; // 用户登陆

	/**
	 * UserInfo, checkUser and sendVC are prefixes, and callers append the rest directly. For
	 * example, checkUser + "abc" gives "mobile/isUnique.shtml?userCode=abc". updatePwd and
	 * register are sent as they stand, with their values as params.
	 */
	public static String UserInfo = "mobile/getUser.shtml?"; // 查找用户鉴权信息
	public static String updatePwd = "mobile/updatePwd.shtml?"; // 修改密码
	public static String checkUser = "mobile/isUnique.shtml?userCode="; // 校验用户唯一性
	public static String sendVC = "mobile/sendVC.shtml?tel="; // 发送验证码
	public static String register = "mobile/register.shtml?"; // 注册用户

	/**
	 * LocationPageModel uses it both as the request url and as the OnMessageResponse key, on the
	 * stored and the network path alike.
	 */
	public static String locationPage = "mobile/sendGoods/getLocationPage.shtml"; // 行政区位树
	public static String insPage = "mobile/sendGoods/getInsPage.shtml"; // 发货主体选择列表
	public static String getLinePage = "mobile/sendGoods/getLinePage.shtml"; // 运货路线选择
	public static String contactPage = "mobile/sendGoods/getContactPage.shtml"; // 收货联系人选择页
	public static String saveContact = "mobile/sendGoods/saveContact.shtml"; // 保存收货联系人
	public static String goodsPage = "mobile/sendGoods/getSkuPage.shtml"; // 货物选择页(产品单元)
	public static String saveGoods = "mobile/sendGoods/saveSku.shtml"; // 保存货物信息
	public static String saveOrders = "mobile/sendGoods/saveOrder.shtml"; // 保存运单、生成承接单

	/**
	 * MessageModel appends "?" and the condition parameters directly, so this path must stay free
	 * of a query string, or the built URL would contain two "?".
	 */
	public static String messagePage = "mobile/message/page.shtml"; // 消息列表
	/**
	 * MessageModel appends "?id=" and the message id to this path.
	 */
	public static String messageInfoPage = "mobile/message/getDetailInfo.shtml"; // 消息详情
	/**
	 * MessageModel.deleteMessage completes it with "?condition.ids=" plus the comma-joined ids,
	 * with no params attached.
	 */
	public static String messageDelete = "mobile/message/deleteMessage.shtml"; // 删除消息

	public static String uploadImg = "mobile/storage/uploadImg.shtml"; // 上传图片

	// 我的仓库
	public static String getSourceOfGoodsItem = "mobile/resourceManage/biddingOrder/page.shtml"; // 获取需求列表

	// 附近提货点
	public static String nearBy = "mobile/nearBy.shtml"; // 附近提货点

	// 历史承接订单
	public static String explorerWH = "mobile/resourceManage/getWareHousingItemViews.shtml"; // 查看我的资源仓库列表
	public static String getWareHousingDetail = "mobile/resourceManage/getWareHousingDetail.shtml"; // 查看我的仓库详情
	public static String warehouseOrder = "mobile/resourceManage/warehouseOrder.shtml"; // 获取历史订单
	public static String deletetWareHousing = "mobile/resourceManage/deletetWareHousing.shtml"; // 删除仓库资源

	public static String warehouseDemandSearch = "mobile/storageDemangSearch/page.shtml"; // 仓库搜索需求
	public static String explorerWHN = "mobile/resourceManage/getWarehouseDemandItems.shtml"; // 查看我的仓储需求
	public static String getDetailInfo = "mobile/storageDemangSearch/getDetailInfo.shtml"; // 仓储需求详情

	public static String WHNUpdate = "mobile/resourceManage/updateWarehouseDemand.shtml"; // 仓库修改仓储需求信息
	public static String deleteWarehouseDemand = "mobile/resourceManage/deleteWarehouseDemand.shtml"; // 仓库删除仓储信息
	public static String WHNRelease = "mobile/resourceManage/insertWarehouseDemand.shtml"; // 仓库发布仓储需求请求

	//订单
	public static String findOrderList = "mobile/ordersBack/findOrderList.shtml"; // 查询订单列表
	public static String getLineInsPage  = "mobile/sendGoods/getLineInsPage.shtml"; // 运货路线选择
	/**
	 * Shared by OrderDetailModel and OrderPageModel, both sending eoorId through params, so both
	 * change if this path changes.
	 */
	public static String getOrderDetailPage = "mobile/ordersBack/getOrderDetail.shtml"; // 获取订单详情
	public static String saveEvaluation = "mobile/ordersBack/saveEvaluation.shtml"; // 保存评价信息
	public static String signOperation = "mobile/ordersBack/signOperation.shtml"; // 签收操作
	public static String shipperPage = "mobile/sorder/shipperPage.shtml"; // 供货信息
	public static String getDetailsById = "mobile/sorder/getDetailsById.shtml"; // 运单详情
	public static String storagePage = "mobile/sorder/storagePage.shtml"; // 仓储页搜索
	/**
	 * offerSave, tickUpOperation and deliveryOperation are each sent with the parameters from
	 * their request object's toParms(), which OrderPageModel installs as the shared params.
	 */
	public static String offerSave = "mobile/ordersBack/offerSave.shtml"; // 报价
	public static String tickUpOperation = "mobile/ordersBack/tickUpOperation.shtml"; // 提货
	public static String deliveryOperation = "mobile/ordersBack/deliveryOperation.shtml"; // 发货
	public static String sendBill = "mobile/sorder/sendBill.shtml"; // 保存仓储单
	public static String pickupUpload = "mobile/ordersBack/pickupUpload.shtml"; // 提货信息维护
	
	public static String publishBidding =  "mobile/ResourcePublish/publishBidding.shtml"; // 发布竞价时添加订单或我要空车信息
	public static String saveBidding =  "mobile/ResourcePublish/saveBidding.shtml"; // 发布竞价(一口价 不能点辅助、不能改地址)
	
	public static String getBiddingDetail = "mobile/Bidding/getBiddingDetail.shtml"; // 竞价详情
	public static String saveBiddingInfo = "mobile/Bidding/saveBiddingInfo.shtml"; // 保存竞价信息
	public static String noBidding = "mobile/Bidding/noBidding.shtml"; // 取消竞价
	
	// 仓管部分重要链接
	public static String storagesave = "mobile/storage/save.shtml"; // 仓管部分配置入口
	public static String getSourceOfGoodsItemViews = "mobile/resourceManage/getSourceOfGoodsItemViews.shtml"; // 获取货源列表
	public static String deleteSourceOfGoodsItemView = "mobile/resourceManage/deleteSourceOfGoodsItemView.shtml"; //删除货源信息
}
