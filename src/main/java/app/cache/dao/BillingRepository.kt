package app.cache.dao

import app.cache.entity.ProductEntity
import com.android.billingclient.api.SkuDetails

interface BillingRepository {
    suspend fun queryPurchases(): List<ProductEntity?>

    suspend fun savePurchase(productEntity: ProductEntity)

    suspend fun updateSkuDetails(skuDetails: SkuDetails): SkuDetails {
        // This default body only works on SkuDaoImpl; any other implementation fails the cast with
        // ClassCastException.
        val dao = this as SkuDaoImpl
        // A stored canPurchase flag survives the refresh; a product with no stored row starts as
        // purchasable.
        val canPurchase = dao.findSkuById(skuDetails.sku)?.canPurchase ?: true
        dao.savePurchase(
            ProductEntity(
                productId = skuDetails.sku,
                type = skuDetails.b(),
                price = skuDetails.b.optString("price"),
                title = skuDetails.b.optString("title"),
                description = skuDetails.b.optString("description"),
                receipt = skuDetails.toString().substring(12),
                canPurchase = canPurchase,
            )
        )
        return skuDetails
    }
}
