/*
 * Declares what the controller asks of the device service: the device list and one device's data,
 * the label sets of each page for a language id, the languages, the stored language and password,
 * and the UPS test actions and settings.
 */
package web.service;

import java.util.ArrayList;
import java.util.List;

import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

/**
 * The service the controller gets as bean "deviceService".
 */
public interface IDeviceService {

	List<Device> list(int langId);
	Data load(Integer id, int langId);
	String getPassword();
	void handleTestAction(int id, String type, int time);
	Test getTest(Integer id);
	int getLanguage();
	void saveLanguage(int langId);
	ArrayList<Language> getLanguages(int langId);
	LabelShow getLabelShow(int langId);
	LabelLogin getLabelLogin(int langId);
	LabelControl getLabelControl(int langId);
	LabelCommon getLabelCommon(int langId);
}
