package com.galmerel.app.Database.DaoModels;

import com.galmerel.app.Database.MyDevDaoHelper;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.model.json.CloudImageFile;
import com.galmerel.app.model.json.Product;
import com.galmerel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * Entity stored in table DaoPromotionModel: one promotion of the home carousel; every static
 * helper opens its own MyDevDaoHelper and closes it when done.
 */
public class DaoPromotionModel {

    private Long sno;

    private String id;

    private String resourceType;

    private String l3Category;

    private String l2Category;

    private String company;

    private String brand;

    private String product;

    private String imageUrl;

    private String contentType;

    private String contentUrl;

    public DaoPromotionModel(Long sno, String id, String resourceType, String l3Category, String l2Category, String company, String brand, String product, String imageUrl, String contentType, String contentUrl) {
        this.sno = sno;
        this.id = id;
        this.resourceType = resourceType;
        this.l3Category = l3Category;
        this.l2Category = l2Category;
        this.company = company;
        this.brand = brand;
        this.product = product;
        this.imageUrl = imageUrl;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
    }

    public DaoPromotionModel() {
    }

    /**
     * Null fields of the promotion are stored through nullToEmpty because every column is NOT
     * NULL.
     */
    public static DaoPromotionModel createInstance(Product promo) {
        DaoPromotionModel instance = new DaoPromotionModel();
        instance.setId(StringUtils.nullToEmpty(promo.get_id()));
        instance.setResourceType(StringUtils.nullToEmpty(promo.getResourceType()));
        instance.setL3Category(StringUtils.nullToEmpty(promo.getL3Category()));
        instance.setL2Category(StringUtils.nullToEmpty(promo.getL2Category()));
        instance.setCompany(StringUtils.nullToEmpty(promo.getCompany()));
        instance.setBrand(StringUtils.nullToEmpty(promo.getBrand()));
        instance.setProduct(StringUtils.nullToEmpty(promo.getProduct()));
        instance.setImageUrl(StringUtils.nullToEmpty(promo.getImageFile() == null ? null : promo.getImageFile().getUrl()));
        instance.setContentType(StringUtils.nullToEmpty(promo.getContentType()));
        instance.setContentUrl(StringUtils.nullToEmpty(promo.getContentUrl()));
        return instance;
    }

    /**
     * The listener gets null when the query fails and a list, possibly empty, otherwise, in the
     * order the promotions were inserted.
     */
    public static void getAllConvertedPromosAsync(final OnSyncConvertTaskCompleted listener) {
        final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());

        AsyncSession asyncSession = myDatabaseHelper.session.startAsyncSession();

        asyncSession.setListener(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                try {
                    myDatabaseHelper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (operation.isFailed()) {
                    listener.onCompleted(null);
                    return;
                }

                List<DaoPromotionModel> daoPromos = (List<DaoPromotionModel>) operation.getResult();

                ArrayList<Product> promos = new ArrayList<>();

                for (DaoPromotionModel dbPromo : daoPromos) {
                    promos.add(loadInto(dbPromo));
                }

                listener.onCompleted(promos);
            }
        });

        asyncSession.queryList(myDatabaseHelper.session.getDaoPromotionModelDao().queryBuilder().orderAsc(DaoPromotionModelDao.Properties.Sno).build());
    }

    public static void getCountAsync(final AsyncOperationListener listener) {
        try {
            final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
            AsyncSession session = myDatabaseHelper.session.startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    try {
                        listener.onAsyncOperationCompleted(operation);
                        myDatabaseHelper.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            session.count(DaoPromotionModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored promotions with the given list: the delete runs first, the insert from
     * its completion, and the listener gets the insert operation.
     */
    public static void insertAllExclusiveAsync(ArrayList<DaoPromotionModel> promos, final AsyncOperationListener listener) {
        try {
            final MyDevDaoHelper myDatabaseHelper = new MyDevDaoHelper(ThisApplication.getAppContext());
            final ArrayList<DaoPromotionModel> finalPromos = promos;
            AsyncSession session = myDatabaseHelper.session.startAsyncSession();
            session.setListener(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    final AsyncSession sessionInsert = myDatabaseHelper.session.startAsyncSession();
                    sessionInsert.setListener(new AsyncOperationListener() {
                        @Override
                        public void onAsyncOperationCompleted(AsyncOperation operation) {
                            try {
                                myDatabaseHelper.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onAsyncOperationCompleted(operation);
                        }
                    });

                    sessionInsert.insertInTx(DaoPromotionModel.class, finalPromos);
                }

            });
            session.deleteAll(DaoPromotionModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored columns back into a promotion; sno is not carried over.
     */
    public static Product loadInto(DaoPromotionModel dbPromo) {
        Product promo = new Product();
        promo.set_id(dbPromo.getId());
        promo.setResourceType(dbPromo.getResourceType());
        promo.setL3Category(dbPromo.getL3Category());
        promo.setL2Category(dbPromo.getL2Category());
        promo.setCompany(dbPromo.getCompany());
        promo.setBrand(dbPromo.getBrand());
        promo.setProduct(dbPromo.getProduct());
        CloudImageFile imageFile = new CloudImageFile();
        imageFile.setUrl(dbPromo.getImageUrl());
        promo.setImageFile(imageFile);
        promo.setContentType(dbPromo.getContentType());
        promo.setContentUrl(dbPromo.getContentUrl());
        return promo;
    }

    public Long getSno() {
        return sno;
    }

    public void setSno(Long sno) {
        this.sno = sno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getL3Category() {
        return l3Category;
    }

    public void setL3Category(String l3Category) {
        this.l3Category = l3Category;
    }

    public String getL2Category() {
        return l2Category;
    }

    public void setL2Category(String l2Category) {
        this.l2Category = l2Category;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public interface OnSyncConvertTaskCompleted {
        public void onCompleted(ArrayList<Product> promos);
    }
}
