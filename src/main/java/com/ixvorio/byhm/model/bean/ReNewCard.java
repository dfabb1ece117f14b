/*
 * Renewal card response: an error number, a message, and a data part holding the list of renewal
 * cards. Each card has a price, card name, title and card type. Field names mirror the response
 * keys, including the snake_case names in each card entry. All fields are private behind getters
 * and setters.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class ReNewCard {
    private DataBean data;
    private String errmsg;
    private int errno;


    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {
        /**
         * Card entries, in response order.
         */
        private List<RenewalCardListBean> renewalCardList;

        public List<RenewalCardListBean> getRenewalCardList() {
            return renewalCardList;
        }

        public void setRenewalCardList(List<RenewalCardListBean> renewalCardList) {
            this.renewalCardList = renewalCardList;
        }

        public static class RenewalCardListBean {
            /**
             * The price is kept as text, so any arithmetic needs parsing first.
             */
            private String order_price;
            private String card_name;
            private String title_name;
            /**
             * Numeric card kind. Its values are not defined here.
             */
            private int cardType;

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }


            public String getTitle_name() {
                return title_name;
            }

            public void setTitle_name(String title_name) {
                this.title_name = title_name;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }
        }
    }
}
