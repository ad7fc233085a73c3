package com.galmerel.app.Database.DaoModels;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoCatalogPricesModelDaoConfig;
    private final DaoConfig daoCatalogProductModelDaoConfig;
    private final DaoConfig daoL3CategoryModelDaoConfig;
    private final DaoConfig daoPromotionModelDaoConfig;

    private final DaoCatalogPricesModelDao daoCatalogPricesModelDao;
    private final DaoCatalogProductModelDao daoCatalogProductModelDao;
    private final DaoL3CategoryModelDao daoL3CategoryModelDao;
    private final DaoPromotionModelDao daoPromotionModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        daoCatalogPricesModelDaoConfig = daoConfigMap.get(DaoCatalogPricesModelDao.class).clone();
        daoCatalogPricesModelDaoConfig.initIdentityScope(type);

        daoCatalogProductModelDaoConfig = daoConfigMap.get(DaoCatalogProductModelDao.class).clone();
        daoCatalogProductModelDaoConfig.initIdentityScope(type);

        daoL3CategoryModelDaoConfig = daoConfigMap.get(DaoL3CategoryModelDao.class).clone();
        daoL3CategoryModelDaoConfig.initIdentityScope(type);

        daoPromotionModelDaoConfig = daoConfigMap.get(DaoPromotionModelDao.class).clone();
        daoPromotionModelDaoConfig.initIdentityScope(type);

        daoCatalogPricesModelDao = new DaoCatalogPricesModelDao(daoCatalogPricesModelDaoConfig, this);
        daoCatalogProductModelDao = new DaoCatalogProductModelDao(daoCatalogProductModelDaoConfig, this);
        daoL3CategoryModelDao = new DaoL3CategoryModelDao(daoL3CategoryModelDaoConfig, this);
        daoPromotionModelDao = new DaoPromotionModelDao(daoPromotionModelDaoConfig, this);

        registerDao(DaoCatalogPricesModel.class, daoCatalogPricesModelDao);
        registerDao(DaoCatalogProductModel.class, daoCatalogProductModelDao);
        registerDao(DaoL3CategoryModel.class, daoL3CategoryModelDao);
        registerDao(DaoPromotionModel.class, daoPromotionModelDao);
    }
    
    public void clear() {
        daoCatalogPricesModelDaoConfig.clearIdentityScope();
        daoCatalogProductModelDaoConfig.clearIdentityScope();
        daoL3CategoryModelDaoConfig.clearIdentityScope();
        daoPromotionModelDaoConfig.clearIdentityScope();
    }

    public DaoCatalogPricesModelDao getDaoCatalogPricesModelDao() {
        return daoCatalogPricesModelDao;
    }

    public DaoCatalogProductModelDao getDaoCatalogProductModelDao() {
        return daoCatalogProductModelDao;
    }

    public DaoL3CategoryModelDao getDaoL3CategoryModelDao() {
        return daoL3CategoryModelDao;
    }

    public DaoPromotionModelDao getDaoPromotionModelDao() {
        return daoPromotionModelDao;
    }

}
