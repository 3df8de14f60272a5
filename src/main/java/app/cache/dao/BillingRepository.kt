/*
 * Defines a repository over cached product rows, plus a default updateSkuDetails that refreshes a
 * stored row from billing details and returns those details unchanged.
 */
package app.cache.dao

import app.cache.entity.ProductEntity
import com.android.billingclient.api.SkuDetails

/** The sku table's DAO; [SkuDaoImpl] implements it. */
typealias SkuDao = BillingRepository

interface BillingRepository {
    suspend fun queryPurchases(): List<ProductEntity?>

    suspend fun savePurchase(productEntity: ProductEntity)

    suspend fun findSkuById(skuId: String): ProductEntity?

    suspend fun updateSkuDetails(skuDetails: SkuDetails): SkuDetails {
        val dao = this as SkuDaoImpl
        // Only canPurchase is kept from the stored row, and a product not yet stored defaults to
        // true. The cast above throws unless the repository is a SkuDaoImpl.
        val canPurchase = dao.findSkuById(skuDetails.sku)?.canPurchase ?: true
        dao.savePurchase(
            ProductEntity(
                sku = skuDetails.sku,
                type = skuDetails.type,
                price = skuDetails.price,
                title = skuDetails.title,
                description = skuDetails.description,
                originalJson = skuDetails.originalJson,
                canPurchase = canPurchase,
            )
        )
        return skuDetails
    }
}
