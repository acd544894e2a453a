/*
 * A Spring service registered as deviceService that passes every call straight to the injected
 * IDeviceDao with the same arguments and returns its result unchanged. Device lists, device data,
 * the password, test actions, the language choice and the per-language labels therefore all come
 * from the DAO.
 */
package web.service;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import web.dao.IDeviceDao;
import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

@Service("deviceService")  
public class DeviceService implements IDeviceService {

	private IDeviceDao deviceDao;  
	public IDeviceDao getDeviceDao() {  
        return deviceDao;  
    }  
  
    /**
     * Injected by the container through this setter; every method dereferences deviceDao, so a
     * call made before injection throws NullPointerException.
     */
    @Resource  
    public void setDeviceDao(IDeviceDao deviceDao) {  
        this.deviceDao = deviceDao;  
    }  
	@Override
	public List<Device> list(int langId) {
		return deviceDao.list(langId);
	}
	
	@Override
	public Data load(Integer id, int langId) {
		return deviceDao.load(id, langId);
	}
	
	@Override
	public String getPassword() {
		return deviceDao.getPassword();
	}
	
	@Override
	public void handleTestAction(int id, String type, int time) {
		deviceDao.handleTestAction(id, type, time);
	}
	
	@Override
	public Test getTest(Integer id) {
		return deviceDao.getTest(id);
	}

	@Override
	public int getLanguage() {
		return deviceDao.getLanguage();
	}

	@Override
	public void saveLanguage(int langId) {
		deviceDao.saveLanguage(langId);
	}

	@Override
	public ArrayList<Language> getLanguages(int langId) {
		return deviceDao.getLanguages(langId);
	}
  
	@Override
	public LabelShow getLabelShow(int langId) {
		return deviceDao.getLabelShow(langId);
	}
	
	@Override
	public LabelLogin getLabelLogin(int langId) {
		return deviceDao.getLabelLogin(langId);
	}

	@Override
	public LabelControl getLabelControl(int langId) {
		return deviceDao.getLabelControl(langId);
	}

	@Override
	public LabelCommon getLabelCommon(int langId) {
		return deviceDao.getLabelCommon(langId);
	}
}
