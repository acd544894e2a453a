package web.common;

public interface Constants {

	String NODATA = "";
	String CONNECTOR = "/"; // URL Connector
	String COMMA = ","; // Separator
	String PASSWORD = "password";
	String ID = "id";
	String LANGID = "langId";
	
	String IMG_FAULT = "fault"; // 故障、报警
	String IMG_ONLINE = "online"; // 市电正常
	String IMG_ECO = "eco"; // 市电旁路
	String IMG_BYPASS = "bypass"; // 外部旁路(和市电旁路一样)
	String IMG_COMMLOST = "commlost"; // 通讯断开
	String IMG_BATTERY = "battery"; // 市电异常
	String IMG_ON = "on"; // 供电关闭
	
}
