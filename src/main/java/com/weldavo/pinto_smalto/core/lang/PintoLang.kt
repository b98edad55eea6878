/*
 * Holds the app's UI texts as enum entries, each with a required English string, an optional
 * Korean string and optional texts for nine other languages, and gives one property per language
 * that falls back to English. The methods that produce display text never read those fields:
 * getLang, getLangReverse, invoke, toast and the companion getLang all look the entry up in the
 * imported pintoLang map, with an empty string as the default. The language shown therefore
 * depends on what that map holds for the entry. getLangReverse also chooses where its argument
 * goes from the device's default locale, separately from that map.
 */
package com.weldavo.pinto_smalto.core.lang

import com.weldavo.pinto_smalto.core.companion.pintoLang
import com.weldavo.pinto_smalto.core.companion.toast
import java.util.Locale

// UI texts of the app: one entry per text, with its English text, its Korean text and
// optional translations into the other supported languages.
enum class PintoLang(
    val english:String
    , val korean:String? = null
    , val japanese:String? = null         , val spanish:String? = null         , val portuguese:String? = null      , val russian:String? = null
    , val ukrainian:String? = null        , val german:String? = null           , val french:String? = null          , val arabic:String? = null
    , val chinese:String? = null
){
    /**
     * Arguments are positional in constructor order unless named. The first is english, the second
     * korean, and a bare third is japanese, as in 미성년자_인증필요. Every omitted parameter stays null,
     * so an entry given one string, such as draw_your_story or 공백, has that string as its English
     * text and null everywhere else. An entry's Kotlin name and its korean text are separate
     * values: 핀토_젬_리스트 has the Korean text "젬 목록". Declaration order fixes each entry's ordinal
     * and its place in values(), so inserting an entry mid-list shifts the ordinal of every later
     * entry.
     */
    소장권("ownership", "소장권", japanese = "購入券",spanish = "propiedad",portuguese="propriedade",russian="владение",ukrainian = "власність",german = "Eigentum",french="la possession",arabic="ملكية",chinese="所有权")
    , 대여권("rental ticket", "대여권", japanese = "貸渡券",spanish = "Boleto de alquiler",portuguese="Bilhete de aluguel",russian="Арендный билет",ukrainian = "Квиток на прокат",german = "Leihticket",french="billet de location",arabic="تذكرة الإيجار",chinese="租赁权")

    , 알림_타이틀_상품("Product has been sold", "상품이 판매되었습니다",japanese="製品は販売されました"       , spanish="El producto ha sido vendido",portuguese = "Produto foi vendido"
        ,russian = "Товар продан",ukrainian = "товар продано",german ="Produkt wurde verkauft",french ="Le produit a été vendu",arabic="تم بيع المنتج",chinese="产品已售出")
    , 알림_타이틀_후원("donations were received.", "후원받았습니다.",japanese="後援を受けました。"       , spanish="se recibieron donaciones."         ,portuguese = "doações foram recebidas."
        ,russian = "пожертвования были получены.",ukrainian = "пожертвування було отримано.",german ="Spenden gingen ein.",french ="des dons ont été reçus.",arabic="تم استلام التبرعات.",chinese="收到了捐款。")
    , 알림_타이틀_선택지_구입("Choice have been sold", "선택지가 판매되었습니다",japanese="選択肢は販売されました", spanish="Se han vendido opciones",portuguese = "A escolha foi vendida"
        ,russian = "Выбор был продан",ukrainian = "Вибір було продано",german ="Auswahl wurde verkauft",french ="Option vendue",arabic="تم بيع الاختيار",chinese="期权已售出")
    , 핀토_알림_켜주세요("Please turn on \"Pinto notifications\" in Settings > Notifications.", "설정>알림에서 \"핀토알림\"을 켜주세요.")
    , 제작된_게임이_없습니다("Create your own game!","당신의 게임을 만들어보세요!",japanese="自分だけのゲームを作ろう！"       , spanish="¡Crea tu propio juego!"          , portuguese = "Crie seu próprio jogo!"
        ,russian = "Создайте свою собственную игру!" ,ukrainian = "Створіть власну гру!", german ="Erstelle dein eigenes Spiel!", french ="Créez votre propre jeu!",arabic="اصنع لعبتك الخاصة!",chinese="创建您自己的游戏！")
    , 푸시_알림("Push notification","푸시 알림",japanese="プッシュ通知"       , spanish="Notificación de inserción"          , portuguese = "Notificação push"
        ,russian = "Всплывающие уведомления",ukrainian = "Спливаючі повідомлення", german ="Push-Benachrichtigung", french ="Notification push" ,arabic="دفع الإخطار",chinese="推送通知")
    , 야간_푸시_알림("Night push notification","야간 푸시 알림",japanese="夜のプッシュ通知"       , spanish="Notificación push nocturna"          , portuguese = "Notificação push noturna"
        ,russian = "Ночное Всплывающие уведомления" ,ukrainian = "Нічне Спливаючі повідомлення", german ="Nacht-Push-Benachrichtigung", french ="Notification push de nuit" ,arabic="إشعار الدفع الليلي",chinese="夜间推送通知")
    , 알림_설정("Alarm setting", "알림 설정",russian = "Настройки уведомлений" ,ukrainian = "Налаштування повідомлень")
    , 앱_설정("App setting", "앱 설정", japanese = "アプリ設定"   , spanish="Configuración de la aplicación"   , portuguese = "Configuração do aplicativo"
                                          ,russian = "Настройки приложения" ,ukrainian = "Налаштування програми", german ="App-Einstellung", french ="Paramètres de l'application" ,arabic="إعداد التطبيق",chinese="应用程序设置")

    , 권한_요청_텍스트("Request permission", "권한 요청",russian = "Запросить Разрешения" ,ukrainian = "Запитати Дозволи")
    , 권한_요청("You must grant permission to use the features of this app.","이 앱의 기능을 사용하려면 권한을 부여해야 합니다.",russian = "Вам необходимо предоставить разрешения для использования полного функционала приложения" ,ukrainian = "Вам необхідно надати дозволи для використання повного функціоналу програми")
    , 권한_부여_거부됨("Please authorize this app to continue.","계속하려면 이 앱에 권한을 부여하세요.",russian = "Пожалуйста предоставьте все разрешения для данного приложения чтобы продолжить работу." ,ukrainian = "Будь ласка, надайте всі дозволи для цієї програми, щоб продовжити роботу.")

    , 십육대구("Please adjust the ratio to 9:16 if possible.","가능한 9:16 비율을 맞춰주세요.",russian = "Пожалуйста изменит соотношение сторон на 9:16 если это возможно" ,ukrainian = "Будь-ласка змінить співвідношення сторін на 9:16, якщо це можливо")

    , 인증_실패("Authentication failure (Google personal information private)",
        "인증 실패(구글 개인정보 비공개)",russian = "Вы не авторизованы(Google Приватность персональной информации)" ,ukrainian = "Ви не авторизовані(Google Приватність персональної інформації)")
    , 인증_완료("Authentication is complete", "인증이 완료되었습니다.",russian = "Авторизация успешна" ,ukrainian = "Авторизація успішна")
    , 재인증("Recertification", "재인증",russian = "Повторное подтверждение возраста" ,ukrainian = "Повторне підтвердження вік")
    , 재인증_안내("Would you like to re-authenticate?", "재인증을 하시겠습니까?",russian = "Хотели бы вы повторно авторизоваться?" ,ukrainian = "Чи хотіли б ви повторно авторизуватися?")

    , 청소년_인증완료("Youth certification completed","청소년 인증완료",russian = "Подтверждение в качестве несовершеннолетнего завершена" ,ukrainian = "Підтвердження як неповнолітнього завершено")
    , 성인_인증완료("Adult certification completed","성인 인증완료",russian = "Подтверждение в качестве совершеннолетнего завершена" ,ukrainian = "Підтвердження як повнолітнього завершено")
    , 미성년자_인증필요("Please proceed with age verification.","연령 인증을 진행해 주세요.","年齢認証を行ってください。",
        spanish = "Continúe con la verificación de edad.", portuguese = "Prossiga com a verificação de idade.", russian="не могут использовать это\nПожалуйста пройдите потверждение возраста"
        ,ukrainian="не можуть використовувати це\nБудь ласка, пройдіть підтвердження віку",german="Bitte fahren Sie mit der Altersüberprüfung fort.",french="Veuillez procéder à la vérification de l'âge.",arabic="يرجى متابعة التحقق من العمر.", chinese="请继续进行年龄验证。")

    , 테스트_종료("End test play","테스트 플레이 종료",japanese="テストプレイ終了", spanish="Fin del juego de prueba", portuguese = "Terminar jogo de teste"
        ,russian = "Завершить тестовую игру"  ,ukrainian = "Завершити тестову гру", german ="Testspiel beenden", french ="Terminer la lecture test" ,arabic="نهاية اللعب التجريبي",chinese="结束测试游戏")
    , 게임_없음("No games.","게임이 없습니다.",japanese="ゲームはありません。"       , spanish="no juegos" , portuguese = "sem jogos"
        ,russian = "нет игр" ,ukrainian = "немає ігор", german ="Keine Spiele.", french ="Pas de jeux.",arabic="لا ألعاب.",chinese="没有游戏。")

    , 같은_라벨_스탯_존재("There are stats with the same label.", "같은 라벨의 스탯이 존재합니다.",russian = "Обнаружены характеристики с одинаковыми названиями" ,ukrainian = "Виявлено характеристики з однаковими назвами")
    , 검색기록("Search history", "검색 기록",japanese="検索履歴", spanish="Historial de búsqueda", portuguese="Histórico de pesquisa",russian="История поиска",ukrainian = "Історія пошуку"
          , german="Suchverlauf", french="Historique de recherche", arabic="سجل البحث", chinese="搜索历史")
    , 리소스_보관_안내("The resource has been archived.", "리소스가 보관함으로 이동되었습니다.",russian = "Файл архивирован"  ,ukrainian = "Файл архівований")
    , 되돌리기("Revert", "되돌리기", japanese = "戻す", spanish="reversión",portuguese="Reverter",russian="Отмена",ukrainian = "Відміна", german="Zurückkehren", french="Revenir", arabic="ارجع", chinese="恢复")

    , 후원_순위("Donation ranking", "후원 순위",russian = "Рейтинг спонсорства" ,ukrainian = "Рейтинг спонсорства")
    , 최근_후원("Recent donation", "최근 후원",russian = "Последнее спонсорство" ,ukrainian = "Останнє спонсорство")

    , 씬_없음("No scene", "씬이 없습니다.", japanese = "シーンなし", spanish="Sin escena", portuguese="Não há cenas.", russian="Нет сцен.", ukrainian="Нема сцен.", german="Keine Szene", french="Aucune scène", arabic="لا مشهد", chinese="没有场景")
    , 저장_실패("Failed Save", "저장 실패",japanese="保存に失敗しました。", spanish="No se ha podido salvar.",portuguese = "Falha ao salvar"
        ,russian = "Ошибка сохранения"  ,ukrainian = "Не вдалося зберегти", german = "Speichern fehlgeschlagen", french = "Échec de la sauvegarde", arabic = "فشل الحفظ", chinese = "保存失败")
    , 전체삭제("Clear all","전체 삭제",japanese="全て削除", spanish="Borrar todo", portuguese = "Limpar tudo"
        ,russian = "Удалить все"  ,ukrainian = "Очистити все", german ="Alles löschen", french ="Tout effacer" ,arabic="امسح الكل",chinese="清除全部")
    , 씬_목록("Scene list", "씬 목록", japanese="シーン目録", spanish="Lista de escenas", portuguese="lista de cenas",russian="список сцен"
                                ,ukrainian = "список сцен", german ="Szenenliste", french ="Liste des scènes" ,arabic="قائمة المشهد",chinese="场景列表")
    , 씬을_삭제해("Success removed scene", "씬을 삭제했습니다.", japanese="シーンを削除しました", spanish="El éxito se llevó a escena", portuguese = "Cena removida com sucesso"
        ,russian = "Сцена успешно удалена"  ,ukrainian = "Видалив сцену.", german ="Die Szene wurde erfolgreich entfernt", french ="Scène supprimée avec succès" ,arabic="تمت إزالة المشهد بنجاح",chinese="成功移除场景")
    , 삭제_불가("cannot be deleted." , "삭제할 수 없습니다.", japanese="削除できません。", spanish="No se puede eliminar.", portuguese="Não pode ser excluído."
                                            ,russian = "Невозможно удалить.",ukrainian = "Не можна видалити.", german = "kann nicht gelöscht werden."
                                                , french = "ne peut pas être supprimé.", arabic = "لا يمكن حذفها.", chinese="无法删除。")
    , 씬_삭제("Remove scene", "씬 삭제", japanese = "シーン削除", spanish = "Quitar escena", portuguese = "Remover cena", russian = "Удалить сцену", ukrainian = "видалити сцену", german="Szene entfernen", french = "Supprimer la scène",arabic="إزالة المشهد",chinese="删除场景")
    , 씬을_삭제하시겠습니까("you want to remove the scene?", "씬을 삭제하시겠습니까?", japanese="シーンを削除しますか?", spanish="¿Quieres borrar la escena?", portuguese = "você quer deletar a cena?"
        ,russian = "вы хотите удалить сцену?"  ,ukrainian = "ви хочете видалити сцену?", german ="Möchten Sie die Szene entfernen?", french ="tu veux supprimer la scène ?" ,arabic="هل تريد إزالة المشهد ؟",chinese="你想删除场景吗？")
    , 씬_생성_성공("Success create scene", "씬을 생성했습니다.", japanese="シーンを作成しました", spanish="Éxito crear escena", portuguese = "Sucesso criar cena"
        ,russian = "Успешно создать сцену"  ,ukrainian = "Успішно створити сцену", german ="Erfolg schafft Szene", french ="Le succès crée une scène" ,arabic="النجاح في خلق المشهد",chinese="成功创建场景")
    , 씬_수정_성공("Success edit scene title", "씬 제목을 수정했습니다.", japanese="シーンタイトルを修正しました。", spanish="Éxito en la edición del título de la escena", portuguese = "Título da cena de edição de sucesso"
        ,russian = "Название сцены успешно изменено"  ,ukrainian = "Назва сцени успішно змінена", german ="Szenentitel erfolgreich bearbeitet", french ="Titre de la scène de modification réussie" ,arabic="نجاح تحرير عنوان المشهد",chinese="成功编辑场景标题")
    , 선택지_삭제_성공("The option has been removed.", "선택지를 삭제했습니다.", japanese="選択肢を削除しました。", spanish="La opción ha sido eliminada.", portuguese = "A opção foi removida."
        ,russian = "Опция удалена."   ,ukrainian = "Опцію видалено.", german ="Die Option wurde gelöscht.", french ="L'option a été supprimée." ,arabic="تم إزالة الخيار.",chinese="该选项已被删除。")
    , 저장_완료("Save complete.", "저장되었습니다.",japanese="保存完了。",spanish="Salva completo." , portuguese="Salve completo."
        ,russian="Сохранение завершено." ,ukrainian = "Збереження завершено.", german ="Speichern abgeschlossen.", french ="Sauvegarde terminée.",arabic="اكتمل الحفظ.",chinese="保存完成。")

    , 회("left", "회")
    , 결제_로딩("Loading payment products...", "결제 상품을 불러오는 중...")

    , 후원_목록("Donation history", "후원 목록", japanese="後援リスト", spanish="Historial de donaciones", portuguese="Histórico de doações"
        ,russian = "История пожертвований"  ,ukrainian = "Історія пожертвувань", german ="Spendengeschichte", french ="Historique des dons",arabic="سجل التبرع",chinese="捐赠记录")
    , 결제하시겠습니까("Would you like to pay?", "결제하시겠습니까?",japanese="決済しますか。",spanish="¿Te gustaría pagar?",portuguese="Você gostaria de pagar?"
        ,russian = "Хотите заплатить?"   ,ukrainian = "Бажаєте заплатити?", german ="Möchten Sie bezahlen?", french ="Souhaitez-vous payer ?" ,arabic="هل ترغب في الدفع؟",chinese="您愿意付款吗？")

    , 응원_메시지("words to the author", "응원 메시지", japanese = "応援の言葉" , spanish="palabras al autor", portuguese="palavras ao autor"
                                            ,russian="слова автору" ,ukrainian="слова автору", german ="Worte an den Autor",french = "message d'encouragement", arabic = "رسالة تشجيعية",chinese="欢呼信息")
    , 핀토("Pinto", "핀토",chinese="品托")
    , 후원하시겠습니까("would you like to donate?", "후원하시겠습니까?",japanese="後援しますか。",spanish="¿Te gustaría donar?",portuguese="Gostaria de doar?"
        ,russian = "Вы хотели бы пожертвовать?"   ,ukrainian = "Ви хотіли б пожертвувати?", german ="Möchten Sie spenden?", french ="Voudriez-vous faire un don ?" ,arabic="هل ترغب في التبرع؟",chinese="你愿意捐款吗？")
    , 후원_완료("Donated.", "후원했습니다.",japanese="後援しました。", spanish="Donado.", portuguese="Doado."
        ,russian="Пожертвовано.",ukrainian="Пожертвовано.",german="Gespendet.",french="Donnée",arabic="تم التبرع بها.",chinese="捐献了。")
    , 스포일러("spoiler","스포일러", japanese="ネタバレ", spanish="spoiler", portuguese="spoiler", russian="спойлер", ukrainian="спойлер", german="Spoiler", french="spoiler", arabic="المفسد", chinese="剧透")
    , 스포일러입니다("This comment is spoiler!", "이 댓글은 스포일러 입니다!", japanese="このコメントはネタバレです！", spanish="¡Este comentario es un adelanto!", portuguese="Esse comentário é spoiler!", russian="Этот комментарий спойлерный!"
        , ukrainian="Цей коментар спойлерний!", german="Dieser Kommentar ist Spoiler!", french="Ce commentaire est spoiler !", arabic="هذا التعليق هو المفسد!", chinese="此评论剧透！")
    , 스포일러_보기("Show","보기", japanese="見る", spanish="mostrar", portuguese="mostrar", russian="шоу", ukrainian="шоу", german="Zeigen", french="Montrer", arabic="تبين", chinese="显示")
    , 공유_로그인_필요("Must login to run the game.", "게임을 실행하기 위해서 로그인을 해야합니다.")
    , 에피소드_수정("Modify episode","에피소드 수정", japanese="エピソード修正", spanish="Modificar episodio", portuguese="Modificar episódio", russian="Изменить эпизода", ukrainian="Змініть епізоду", german="Folge ändern", french="Modifier l'épisode",arabic="التعديل على الحلقة",chinese="修改剧集")
    , 상품_상세("Product details","상품 상세", japanese="商品詳細", spanish="Datos del producto", portuguese="Detalhes do produto", russian="Информация о продукте", ukrainian="Деталі продукту", german="Produktdetails", french="Détails du produit",arabic="تفاصيل المنتج",chinese="产品详情")
    , 게임_다시하기("Game restart", "게임을 다시 시작합니다", japanese="ゲームを再開します", spanish="reiniciar juego", portuguese="reinício do jogo", russian="Перезапустить игру", ukrainian="Перезапустити гру", german="Spielneustart", french="Redémarrage du jeu",arabic="إعادة تشغيل اللعبة",chinese="游戏重新开始")
    , 자세히_보기("Show detail", "자세히 보기", japanese="詳細を見る", spanish="Muéstrale detalle", portuguese="Mostrar detalhes", russian="Показать детали", ukrainian="Показати деталі", german="Detail anzeigen", french="Montrer les détails",arabic="أظهر تفاصيل",chinese="显示详情")
    , 출금하기("Withdraw", "출금하기", japanese="出金する", spanish="Retirar", portuguese="Retirar", russian="Снять со счета", ukrainian="вилучити", german="Zurückziehen", french="Retirer",arabic="انسحب",chinese="提取")
    , 에피소드_종료("Episode over","에피소드 종료", japanese="エピソード終了", spanish="episódio terminó", portuguese="Fim do episódio", russian="Эпизод окончен", ukrainian="Епізод закінчено", german="Folge vorbei", french="Épisode terminé",arabic="انتهت الحلقة",chinese="剧集结束")
    , 에피소드_보관_목록("List of archive episodes","에피소드 보관 목록", japanese="エピソード保管リスト", spanish="Lista de episódios de arquivo", portuguese="Lista de episódios de arquivo", russian="Список серий из архива", ukrainian="Список серій з архіву", german="Liste der Archivepisoden", french="Liste des épisodes d'archives",arabic="قائمة الحلقات الأرشيفية",chinese="存档剧集列表")
    , 에피소드_보관_불러오기_경고("Are you sure you want to load the episode? The current job will be lost.", "에피소드를 로드하시겠습니까? 현재 작업이 손실됩니다.", japanese="エピソードをロードしてもよろしいですか? 現在の仕事は失われます。", spanish="¿Seguro que quieres cargar el episodio? El empleo actual se perderá.", portuguese="Tem certeza de que deseja carregar o episódio? O trabalho atual será perdido.", russian="Вы уверены, что хотите загрузить эпизод? Текущая работа будет потеряна.", ukrainian="Ви впевнені, що хочете завантажити епізод? Поточну роботу буде втрачено.", german="Möchten Sie die Episode wirklich laden? Der aktuelle Job geht verloren.", french="Etes-vous sûr de vouloir charger l'épisode\u00a0? L'emploi actuel sera perdu.", arabic="هل أنت متأكد أنك تريد تحميل الحلقة؟ سيتم فقدان الوظيفة الحالية.", chinese="您确定要加载该剧集吗？ 目前的工作将会失去。")
    , 방금_전("just before", "방금 전", japanese="さきほど", spanish="justo antes", portuguese="pouco antes", russian="как раз перед", ukrainian="якраз перед", german="kurz bevor", french="juste avant",arabic="فقط قبل",chinese="就在之前")
    , 분_전("minute ago", "분 전", japanese="分前", spanish="minutos", portuguese="minuto atrás", russian="минут назад", ukrainian="хвилин тому", german="vor Minute", french="il y a minute",arabic="منذ دقيقة",chinese="分前")
    , 시간_전("hour ago", "시간 전", japanese="時間前", spanish="horas", portuguese="horas atrás", russian="часа назад", ukrainian="години тому", german="vor Stunde",french="il y a heure",chinese="小时前")
    , 일_전("day ago", "일 전", japanese="日前", spanish="días", portuguese="dias atrás", russian="дня назад", ukrainian="дні тому", german="vor tag",french="il y a jours",chinese="天前")
    , 주_전("week ago", "주 전", japanese="週間前", spanish="semanas", portuguese="semanas atrás", russian="недели назад", ukrainian="тижня тому", german="vor woche",chinese="个星期前")
    , 달_전("month ago", "달 전", japanese="か月前", spanish="meses", portuguese="meses atrás", russian="месяца назад", ukrainian="місяця тому", german="vor monat",chinese="个月前")
    , 년_전("year ago", "년 전", japanese="年前", spanish="años", portuguese="anos atrás", russian="года назад", ukrainian="роки тому", german="vor jahr",chinese="年前")
    , 로그아웃("Logout","로그아웃", japanese="ログオフ", spanish="Cerrar sesión", portuguese="Deslogar", russian="Выход из системы", ukrainian="Вихід з системи", german="Ausloggen", french="Se déconnecter", arabic="تسجيل خروج", chinese="登出")
    , 로그아웃_안내문("If you logout,\nthe data stored in the app is deleted.", "로그아웃시, 앱내에 저장된 데이터는 지워집니다.", japanese="ログオフ時、アプリ内に保存されたデータは消されます。", spanish="Si cierra sesión,\nlos datos almacenados en la aplicación se eliminan.", portuguese="Se você sair,\nos dados armazenados no aplicativo são excluídos.", russian="Если вы выйдете из системы,\nданные, хранящиеся в приложении, удаляются.", ukrainian="Якщо ви вийдете із системи,\nдані, що зберігаються у додатку, видаляються.", german="Wenn Sie sich abmelden,\nDie in der App gespeicherten Daten werden gelöscht.", french="Si vous vous déconnectez,\nles données stockées dans l'application sont supprimées.", arabic="إذا قمت بتسجيل الخروج،\nيتم حذف البيانات المخزنة في التطبيق.", chinese="如果您退出，\n应用程序中存储的数据将被删除。")
    , 젬1000필요("need more than 1000 gem","1000 이상의 젬이 필요합니다.", japanese = "1000以上のジェムが必要です。", spanish="necesitan más de 1000 gema", portuguese="preciso de mais de 1000 gemas", russian="нужно более 1000 драгоценных камней", ukrainian="потрібно більше 1000 дорогоцінних каменів", german="brauche mehr als 1000 Edelsteine", french="besoin de plus de 1000 gemmes",arabic="تحتاج إلى أكثر من 1000 جوهرة",chinese="需要1000颗以上宝石")
    , 젬부족("Not enough Gem.","젬이 부족합니다.", japanese = "宝石が足りません", spanish="No tienes suficientes joyas", portuguese="Gema insuficiente.", russian="Недостаточно драгоценного камня.", ukrainian="Недостатньо Gem.", german="Nicht genug Juwel.", french="Pas assez de gemmes.",arabic="لا يكفي جوهرة.",chinese="宝石不够。")
    , 젬_충전_완료("Gem charged!", "젬 충전 완료!", japanese="ゼム購入完了!", spanish="Gema cargado!", portuguese="Gema carregada!", russian="Драгоценный камень заряжен!", ukrainian="Дорогоцінний камінь заряджений!", german="Juwel aufgeladen!", french="Gem chargé!",arabic="الجوهرة مشحونة!",chinese="宝石充能！")

    , 스탯이_없습니다("No stat.","스탯이 없습니다.", japanese = "スタットがありません。", spanish="Sin estadísticas.", portuguese="Nenhuma estatística.", russian="Нет стат.", ukrainian="Нема стат.", german="Keine Statistik.", french="Aucune statistique.",arabic="لا الإحصائيات.",chinese="没有统计数据。")
    , 스탯_선택("Select stat", "스탯 선택", japanese="スタット選択", spanish="Seleccionar estadística", portuguese="Selecione a estatística", russian="Выберите статистику", ukrainian="Виберіть стат", german="Statistik auswählen", french="Sélectionnez la statistique",arabic="حدد الإحصائيات",chinese="选择统计")
    , 스탯_증감("Inc/Dec stat","스탯 증감", japanese="スタット増減", spanish="Estadísticas de aumento/disminución", portuguese="Estatística Inc/Dez", russian="Инк/дек стат", ukrainian="Статистика вкл./дек", german="Stat-Erhöhung/-Verringerung", french="Augmentation/diminution des statistiques",arabic="زيادة / نقصان الإحصائيات",chinese="统计增加/减少")
    , 스탯_증감값_입력("Enter stat inc/dec value","스탯 증감값 입력", japanese="スタット増減値入力")
    , 스탯_증감값_선택("Select stat inc/dec value","스탯 증감값 선택", japanese="スタット増減値選択")
    , 증감값_입력_안내문("Please enter an inc/dec value","증감값을 입력해주세요.", japanese = "増減値を入力してください。")
    , 스탯_부족("Lack of stat", "스탯 부족", japanese="スタット不足",spanish = "Falta de estadísticas", portuguese="Falta de estatística", russian="Отсутствие стат.", ukrainian="Відсутність стат.", german="Fehlende Statistik", french="Manque de statut",arabic="عدم وجود المكانة",chinese="缺乏统计")
    , 필요_스탯("Required stat", "필요 스탯", japanese="必要スタット", spanish="Estadística requerida", portuguese="Estatística necessária", russian="Требуемая статистика", ukrainian="Потрібна статистика", german="Erforderlicher Status", french="Statut requis",arabic="الحالة المطلوبة",chinese="所需统计")
    , 글자_제한("The text is too long.","글자가 너무 깁니다.", japanese="文字が長すぎます。",
        spanish = "El texto es demasiado largo", portuguese="O texto é muito longo."
        , russian="Текст слишком длинный." , ukrainian = "Текст надто довгий.", german ="Der Text ist zu lang.", french ="Le texte est trop long.",arabic="النص طويل جدًا.",chinese="文字太长。")
    , 캐릭터_없음_안내문("No character has been created.","생성된 캐릭터가 없습니다.",japanese="生成されたキャラーが存在しません。", spanish = "No se ha creado ningún personaje.", portuguese="Nenhum personagem foi criado."
        , russian="Персонаж не создан." , ukrainian="Персонаж не створено.", german = "Es wurde kein Charakter erstellt.", french = "Aucun personnage n'a été créé.", arabic= "لم يتم إنشاء أي شخصية.",chinese="尚未创建任何角色。")
    , 씬_제목_입력("Enter a scene title.","씬의 제목을 입력해주세요.",japanese="シーンのタイトルを入力してください。"
        , spanish = "Entre un título de escena.", portuguese = "Digite um título de cena.", russian="Введите название сцены."
        , ukrainian="Введіть назву сцени.", german = "Geben Sie einen Szenentitel ein.",french= "Entrez un titre de scène.", arabic = "أدخل عنوان المشهد.",chinese="输入场景标题。")
    , 씬_제목_중복("Scene title is duplicate.","중복되는 씬 제목이 있습니다.",japanese="重複するシーンのタイトルがあります。"
        , spanish = "El título de escena es duplicado.",portuguese = "O título da cena está duplicado.", russian = "Название сцены повторяется."
        , ukrainian = "Назва сцени повторюється.", german = "Der Szenentitel ist doppelt vorhanden.", french = "Le titre de la scène est en double."
        , arabic = "عنوان المشهد مكرر.", chinese="场景标题重复。")
    , 스탯_이름("Stat name", "스탯 이름", japanese = "スタット名", spanish="Nombre de estado", portuguese = "Nome da estatística", russian = "Имя статистики", ukrainian = "Ім'я статистики", german="Statistikname", french = "Nom de la statistique",arabic="اسم الإحصائيات",chinese="统计名称")
    , 댓글_없음_안내문("Be the first to comment!", "첫 댓글을 달아보세요!",japanese="最初のコメントをしてみましょう！"
        , spanish = "¡Sé el primero en comentar!", portuguese = "Seja o primeiro a comentar!", russian ="Оставьте первый комментарий!"
        ,ukrainian = "Залишіть перший коментар!", german ="Sei der erste der kommentiert!", french ="Soyez le premier à commenter!",arabic="كن أول من يعلق!",chinese="成为第一个发表评论的人！")
    , 젬_부족_구매("Not enough Gem.\nwould you like to purchase gem?", "젬이 부족합니다.\n충전페이지로 이동하시겠습니까?"
        ,japanese="宝石が足りません.\n店で宝石を買いますか"
        , spanish = "Gema insuficiente.\n¿Te gustaría comprar una gema?", portuguese = "Gema insuficiente.\nvocê gostaria de comprar gema?", russian = "Недостаточно драгоценного камня.\nВы хотите купить драгоценный камень?"
        ,ukrainian = "Недостатньо дорогоцінного каменю.Ви хочете купити дорогоцінний камінь?", german ="Nicht genug Juwel.\nMöchten Sie ein Juwel kaufen?", french ="Pas assez de gemmes.\nVoudriez-vous acheter une pierre précieuse ?",arabic="لا يكفي جوهرة.\nهل ترغب في شراء الجوهرة؟",chinese="宝石不够。\n您想购买宝石吗？")

    , 미지원("Not supported", "지원하지 않습니다",japanese="サポートしません", spanish="No está apoyado", portuguese="Não suportado", russian="Не поддерживается", ukrainian="Не підтримується", german="Nicht unterstützt", french="Non pris en charge", arabic="غير مدعوم",chinese="不支持")
    , 공백("")
    , 고객센터에_문의("Please contact the customer service center : help@support.example", "고객센터에 문의하세요. : help@support.example", japanese = "カスタマーセンターにお問い合わせください。: help@support.example",spanish = "Por favor contacte con el centro de servicio al cliente. : help@support.example")
    , 구매_완료("Purchase completed", "구매 완료"       , japanese="購入完了", spanish="La compra está completa", portuguese="Compra concluída"
        ,russian = "Покупка завершена",ukrainian = "Покупку завершено", german ="Kauf abgeschlossen", french ="Achat terminé",arabic="اكتملت عملية الشراء",chinese="购买完成")
    , 대화("Talk", "대화", japanese = "はなし"       , spanish="hablar", portuguese="falar", russian = "говорить" ,ukrainian = "говорити", german ="Sprechen", french ="parler",arabic="يتحدث",chinese="谈话")
    , 대화_높이("Talk Height", "대화 높이", japanese = "対話の高さ"   , spanish="Altura del Diálogo", portuguese="Altura do Diálogo", russian = "Высота диалога" ,ukrainian = "Висота діалогу", german ="Dialoghöhe", french ="Hauteur du Dialogue",arabic="ارتفاع الحوار",chinese="对话高度")
    , 디졸브("Dissolve","디졸브", japanese = "ディゾルブ", spanish="disolver", portuguese = "Dissolver", russian = "Растворить", ukrainian = "Розчинити", german = "Sich auflösen")
    , 배경("BG","배경", japanese="背景", spanish="fondo", portuguese="fundo"
        ,russian="фон" ,ukrainian="фон", german="Hintergrund",french="arrière-plan" ,arabic="خلفية" ,chinese="背景")
    , 선택지("Options","선택지", japanese="選択肢", spanish="opción", portuguese="opção"
        ,russian="вариант" ,ukrainian="варіант", german="Optionen",french="Choix" ,arabic="خيار" ,chinese="选择")
    , 음악("Music","음악", japanese="音楽", spanish="música", portuguese="Música"
        ,russian="Музыка" ,ukrainian="Музика", german="Musik",french="Musique" ,arabic="موسيقى" ,chinese="音乐")
    , 초기화("Reset","초기화", japanese="初期化", spanish="reinicia", portuguese="Reiniciar"
        ,russian="Сброс" ,ukrainian="Скидання", german="Zurücksetzen",french="Réinitialiser" ,arabic="إعادة ضبط" ,chinese="重置")
    , 캐릭터_좌("Body left","캐릭터 좌", japanese="役者 左", spanish="cuerpo izquierdo", portuguese="Corpo esquerdo"
        ,russian="Тело слева" ,ukrainian="Тіло зліва", german="Körper übrig",french="corps gauche" ,arabic="الجسم الأيسر" ,chinese="左身")
    , 캐릭터_우("Body right","캐릭터 우", japanese="役者 右", spanish="cuerpo derecho", portuguese="corpo direito"
        ,russian="Тело справа" ,ukrainian="Тіло праворуч", german="Körper richtig",french="corps droit" ,arabic="الجسم الصحيح" ,chinese="右身")
    , 화면전환("screen change", "화면전환", japanese="画面切替", spanish="cambio de pantalla", portuguese="mudança de tela",russian="изменение экрана",ukrainian = "зміна екрану",german="Bildschirmwechsel",french="changement d'écran" ,arabic="تغيير الشاشة",chinese="画面变化")
    , 공유하기("Share","공유하기", japanese="共有する", spanish="Compartir", portuguese="Compartilhar", russian="Делиться" ,ukrainian="Ділитись", german="Aktie",french="Partager" ,arabic="يشارك" ,chinese="分享")

    , 게임("Game","게임", japanese="ゲーム", spanish="juego", portuguese="Jogo", russian="Игра" ,ukrainian="\u0406гра", german="Spiel",french="Jeu" ,arabic="لعبة" ,chinese="游戏")
    , 연령_제한("Age Resitriction","연령 등급", japanese="年齢格付け", spanish="Restricción de edad", portuguese="Restrição de idade", russian="возрастное ограничение" ,ukrainian="Вікове обмеження", german="Altersbeschränkung",french="Restrictions d'âge" ,arabic="حصر العمر" ,chinese="年龄限制")
    , 게임_삭제("Are you sure you want to delete the game?", "게임을 삭제하시겠습니까?", japanese="ゲームを削除しますか？", spanish="¿Estás segura de que quieres eliminar el juego?", portuguese="Tem certeza de que deseja excluir o jogo?", russian="Вы уверены, что хотите удалить игру?", ukrainian="Ви впевнені, що хочете видалити гру?", german="Are you sure you want to delete the game?", french="Êtes-vous sûr de vouloir supprimer le jeu?", arabic="هل أنت متأكد أنك تريد حذف اللعبة؟", chinese="您确定要删除游戏吗？")
    , 게임오버("Game over","게임 오버", japanese="ゲームオーバー", spanish="se acabó el juego", portuguese="Jogo acabado", russian="Игра закончена" ,ukrainian="Гра завершена", german="Spiel vorbei",french="Jeu terminé" ,arabic="انتهت اللعبة" ,chinese="游戏结束")
    , 기타("other","기타", japanese="その他", spanish="otros", portuguese="outro", russian="Другие" ,ukrainian="Інші", german="andere",french="autre" ,arabic="آخر" ,chinese="其他")
    , 구매_목록("Purchase list","구매목록", japanese="購買目録", spanish="Lista de compras", portuguese="Lista de compras", russian="Список покупок" ,ukrainian="Список закупівель", german="Einkaufsliste",french="Liste d'achat" ,arabic="قائمة الشراء" ,chinese="采购清单")


    , 구글계정로그인("Log in to Google Account","구글 계정 로그인", japanese="Googleログイン", spanish="Iniciar sesión en la cuenta de Google", portuguese="Faça login na conta do Google", russian="Войдите в аккаунт Google" ,ukrainian="Увійдіть в обліковий запис Google", german="Melden Sie sich bei Ihrem Google-Konto an",french="Connectez-vous au compte Google" ,arabic="تسجيل الدخول إلى حساب جوجل" ,chinese="登录谷歌帐户")
    , 닉네임("Nickname","닉네임", japanese="ニックネーム", spanish="apodo", portuguese="Apelido", russian="Псевдоним" ,ukrainian="Прізвисько", german="Spitzname",french="Surnom" ,arabic="كنية" ,chinese="昵称")
    , 다운로드_관리("Download Management","다운로드 관리", japanese="ダウンロード管理")
    , 다음페이지("Next page","다음 페이지", japanese = "次のページ", spanish="Siguiente página", portuguese="Próxima página", russian="Следующая страница" ,ukrainian="Наступна сторінка", german="Nächste Seite",french = "Page suivante" ,arabic="الصفحة التالية" ,chinese="下一页")

    , 답글("Reply","답글", japanese="返事", spanish="Responder", portuguese="Responder", russian="Отвечать" ,ukrainian="Відповісти", german="Antwort",french="Répondre" ,arabic="رد" ,chinese="回复")
    , 댓글("Comments","댓글", japanese="コメント", spanish="Comentarios", portuguese="Comentários", russian="Комментарии" ,ukrainian="Коментарі", german="Kommentare",french="commentaires" ,arabic="تعليقات" ,chinese="评论")
    , 로그인_실패("Login failed","로그인 실패", japanese="ログインに失敗")
    , 리소스("Resources","리소스", japanese="リソース", spanish="Recursos")
    , 맞팔로우("F4F","맞팔로우", japanese="相互フォロー", spanish="seguid mutuamente")
    , 메인_씬("main scene","메인 씬", japanese="メインシーン", spanish="escena principal", portuguese="cena principal", russian="главная сцена" ,ukrainian="головна сцена", german="Hauptszene",french="scène principale" ,arabic="المشهد الرئيسي" ,chinese="主场景")
    , 모션("Motion","모션", japanese="モーション", spanish="moción", portuguese="Motion", russian="Движение" ,ukrainian="руху", german="Bewegung",french="mouvement" ,arabic="حركة" ,chinese="모션")
    , 진동("Vibration","진동", japanese="振動", spanish="vibración", portuguese="Vibração", russian="Вибрация" ,ukrainian="вібрація", german="Vibration",french="Vibration" ,arabic="اهتزاز" ,chinese="振动")
    , 무료("FREE","무료", japanese="無料", spanish="libre", portuguese="livre", russian="бесплатно" ,ukrainian="Рух", german="FREI",french="GRATUITE" ,arabic="حر" ,chinese="自由的")
    , 범죄("Crime","범죄", japanese="犯罪", spanish="crimen", portuguese="Crime", russian="Преступление" ,ukrainian="Злочин", german="Verbrechen",french="Crime" ,arabic="جريمة" ,chinese="犯罪")
    , 법령_위반("Illegitimacy","법령 위반", japanese="法令違反",spanish = "Ilegitimidad", portuguese="Ilegitimidade", russian="незаконность" ,ukrainian="Нелегітимність", german="Rechtswidrigkeit",french="Illégalité" ,arabic="عدم الشرعية" ,chinese="违反法律")
    , 보관함("Storage","보관함", japanese="保管箱", spanish="El almacenamiento", portuguese="Armazenamento", russian="Хранилище" ,ukrainian="Зберігання", german="Lagerung",french="Stockage" ,arabic="تخزين" ,chinese="储物柜")
    , 비주얼노벨("Visual Novel", "비주얼노벨", japanese="ノベルゲーム", spanish="Novela Visual", portuguese="Novela Visual", russian="Визуальная новелла" ,ukrainian="Візуальна новела", german="Visuelles Roman",french="Roman Visuel" ,arabic="رواية بصرية" ,chinese="视觉小说")
    , 사행성("Gambling","사행성", japanese="射幸性", spanish="juegos de azar", portuguese="Jogatina", russian="Играть в азартные игры" ,ukrainian="Азартні ігри", german="Glücksspiel",french="Jeu d'argent" ,arabic="القمار" ,chinese="赌博")
    , 삭제("Del","삭제", japanese="削除", spanish="borrar", portuguese="excluir", russian="удалить" ,ukrainian="видалити", german="löschen",french="supprimer" ,arabic="حذف" ,chinese="删除")
    , 삭제하시겠습니까("Are you sure you want to delete it?","삭제하시겠습니까?", japanese="削除しますか", spanish="¿Seguro que quieres borrarlo?", portuguese="Tem certeza de que deseja excluir?", russian="Вы уверены, что хотите удалить?" ,ukrainian="Ви впевнені, що хочете видалити?", german="Sind Sie sicher, dass Sie es löschen möchten?",french="Es-tu sûr de vouloir le supprimer?" ,arabic="هل أنت متأكد أنك تريد حذف ذلك؟" ,chinese="你确定你要删除吗？")
    , 소설("Novel","소설", japanese="小説", spanish="Novela", portuguese="Novela", russian="Роман" ,ukrainian="Роман", german="Roman",french="Roman" ,arabic="رواية" ,chinese="小说")

    , 숨김("Hide","숨김", japanese="隠し", spanish="Esconder", portuguese="Esconder", russian="Скрывать" ,ukrainian="Приховувати", german="Verstecken", french="Cacher", arabic="يخفي", chinese="隐藏")
    , 새_에피소드("new episode","새 에피소드", japanese="新エピソード", spanish="nuevo episodio", portuguese="novo episódio", russian="нового эпизода" ,ukrainian="нового епізоду", german="neue Folge",french="nouvel épisode" ,arabic="حلقة جديدة" ,chinese="新剧集")
    , 다음_씬("Next scene","다음 씬", japanese="次へーン", spanish="siguiente escena", portuguese="Próxima cena", russian="Следующая сцена" ,ukrainian="Наступна сцена", german="Nächste Szene",french="Scène suivante" ,arabic="المشهد التالي" ,chinese="下一个场景")

    , 선정성("Sexual","선정성", japanese="扇情的", spanish="Sexual", portuguese="Sexual", russian="Секс" ,ukrainian="Секс", german="Sexuell",french="Sexuelle" ,arabic="جنسي" ,chinese="性")

    , 선택지_문장("Optional title", "선택지 문장", japanese="選択肢の文章", spanish="Título opcional", portuguese="Título opcional", russian="Необязательное название" ,ukrainian="Необов'язкова назва", german="Optionaler Titel",french="Titre facultatif" ,arabic="عنوان اختياري" ,chinese="可选标题")

    , 선택지_만들기("Create an option", "선택지 만들기", japanese="選択肢作り", spanish="Crear una opción", portuguese="Criar uma opção", russian="Создать опцию" ,ukrainian="Створити опцію", german="Erstellen Sie eine Option",french="Créer une option" ,arabic="قم بإنشاء خيار" ,chinese="创建一个选项")
    , 선택지_많음("Each time you create more than 3 options, you will need 10 gems.", "3개를 초과하는 선택지를 생성할 때마다 10젬이 필요합니다.", japanese="3つを超える選択肢を作成するたびに10ジェムが必要です。", spanish="Cada vez que crees más de 3 opciones, necesitarás 10 gemas.", portuguese="Cada vez que você criar mais de 3 opções, precisará de 10 joias.", russian="Каждый раз, когда вы создаете более 3 вариантов, вам понадобится 10 драгоценных камней.", ukrainian="Щоразу, коли ви створюєте більше 3 варіантів, вам знадобиться 10 дорогоцінних каменів.", german="Jedes Mal, wenn Sie mehr als 3 Optionen erstellen, benötigen Sie 10 Edelsteine.", french="Chaque fois que vous créez plus de 3 options, vous aurez besoin de 10 gemmes.", arabic="في كل مرة تقوم فيها بإنشاء أكثر من 3 خيارات، ستحتاج إلى 10 جواهر.", chinese="每次创建超过 3 个选项时，您将需要 10 颗宝石。")
    , 선택지가_없습니다("Please make a option!", "선택지를 만들어주세요!", japanese="選択肢を作ってください！", spanish="¡Haz una opción!", portuguese="Por favor, faça uma opção!", russian="Пожалуйста сделайте вариант!", ukrainian="Будь ласка, зробіть варіант!", german="Bitte treffen Sie eine Option!", french="S'il vous plaît, faites un choix\u00a0!", arabic="يرجى الاختيار!", chinese="请做出选择！")

    , 선택지_생성됨("Option Generation Completed", "선택지를 만들었습니다.", japanese="選択肢作成完了", spanish="Generación de opciones completada", portuguese="Geração de opção concluída", russian="Создание опции завершено", ukrainian="Створення опції завершено", german="Optionsgenerierung abgeschlossen", french="Génération d'options terminée", arabic="اكتمل إنشاء الخيار" ,chinese="选项生成完成" )
    , 선택지_수정("Edit options", "선택지 수정", japanese="選択肢の編集", spanish="Editar opciones", portuguese="Editar opções", russian="Изменить опции" ,ukrainian="Змінити опції", german="Optionen bearbeiten",french="Modifier les options" ,arabic="تحرير الخيارات" ,chinese="编辑选项")

    , 설명("Description","설명", japanese="説明", spanish="Descripción", portuguese="Descrição", russian="Описание" ,ukrainian="Опис", german="Beschreibung",french="Description" ,arabic="وصف" ,chinese="描述")
    , 소개("Introduction","소개", japanese="紹介", spanish="Introducción", portuguese="Introdução", russian="Введение" ,ukrainian="Вступ", german="Einführung",french="Introduction" ,arabic="مقدمة" ,chinese="介绍")

    , 스팸_광고("Spam/Ad","스팸 / 광고", japanese="スパム / 広告")
    , 스탯("Stat","스탯", japanese="スタット", spanish="Estat", portuguese="Estado", russian="Стат" ,ukrainian="Стат", german="Stat",french="Statistique" ,arabic="الإحصائيات" ,chinese="统计")
    , 신고("Report","신고", japanese="申告", spanish="Informe", portuguese="Relatório", russian="Отчет" ,ukrainian="Звіт", german="melden",french="Rapport" ,arabic="تقرير" ,chinese="报告")
    , 신고_목록("Report list","신고 목록", japanese="申告目録")
    , 신고_사유("Reasons for reporting","신고 사유", japanese="申告事由")
    , 신고_성공("A report has been received.","신고가 접수되었습니다.", japanese="申告が受け付けられました")

    , 주목받는_작품("Notable Piece","주목받는 작품", japanese="注目の作品", spanish="Obra Destacada", portuguese="Obra Notável", russian="Заметное произведение", ukrainian = "Замітна робота", german = "Beachtenswertes Werk", french = "Œuvre Remarquable",arabic="عمل ملفت", chinese="瞩目之作")
    , 사랑받는작품("Beloved Piece","사랑받는 작품", japanese="愛される作品", spanish="Obra Amada", portuguese="Obra Amada", russian="Любимое произведение", ukrainian="Улюблене твір", german="Geliebtes Werk", french="Œuvre Aimée",arabic="عمل محبوب",chinese="受欢迎的作品")
    , 역대BEST("All-Time Best","역대 BEST", japanese="歴代のベスト", spanish="Mejor de Todos los Tiempos", portuguese="Melhor de Todos os Tempos", russian="Все времена лучшее", ukrainian="Найкраще за всі часи", german="Beste aller Zeiten", french="Meilleur de Tous les Temps",arabic="الأفضل على الإطلاق",chinese="历代最佳")
    , 최신작("Latest Work","최신작", japanese="最新作品", spanish="Obra Más Reciente", portuguese="Obra Mais Recente", russian="Последнее произведение", ukrainian="Останній твір", german="Neuestes Werk", french="Dernière Œuvre",arabic="أحدث عمل",chinese="最新作品")

    , 약물("Drug","약물", japanese="薬物", spanish="droga", portuguese="Droga", russian="Наркотики" ,ukrainian="Наркотики", german="Arzneimittel",french="médicament" ,arabic="دواء" ,chinese="药品")
    , 언어표현("language expression","언어표현", japanese="言語表現", spanish="expresión del lenguaje", portuguese="expressão de linguagem", russian="языковое выражение" ,ukrainian="языковое выражение", german="sprachlicher Ausdruck",french="expression du langage" ,arabic="التعبير اللغوي" ,chinese="语言表达")
    , 완결("Conclusion","완결", japanese="完結", spanish="Conclusión", portuguese="Conclusão", russian="Завершение" ,ukrainian="Завершення", german="Abschluss",french="Conclusion" ,arabic="اكتمال" ,chinese="完结")
    , 완결_이후_수정_불가("After completion, the work cannot be modified.","완결 이후, 작품을 수정할 수 없습니다.", japanese="完結後、作品を修正することはできません。", spanish="Una vez finalizado el trabajo no se podrá modificar. ", portuguese="Após a conclusão, a obra não poderá ser modificada. ", russian="После завершения работу нельзя изменить. ", ukrainian="Після завершення робота не може бути змінена. ", german="Nach Fertigstellung kann das Werk nicht mehr verändert werden. ", french="Une fois terminé, l’œuvre ne peut être modifiée. ", arabic="بعد الانتهاء لا يمكن تعديل العمل.",chinese="作品完成后，不得修改。")
    , 그래도_진행합니까("Should I still proceed?", "그래도 진행합니까?", japanese="それでも進みますか？", spanish="¿Debo continuar todavía?", portuguese="Ainda devo prosseguir?", russian="Стоит ли мне продолжать?", ukrainian="Чи варто продовжувати?", german="Soll ich trotzdem fortfahren?", french="Dois-je quand même continuer ?", arabic=" هل يجب علي الاستمرار؟", chinese="我还应该继续吗？")
    , 유저("User","유저", japanese="ユーザー", spanish="usuario")
    , 위치("Location","위치", japanese="位置", spanish="Ubicación", portuguese="localização", russian="расположение" ,ukrainian="Місцезнаходження", german="Standort",french="Emplacement" ,arabic="موقع" ,chinese="位置")
    , 이벤트("Event","이벤트", japanese="イベント", spanish="Evento", portuguese="Evento", russian="Событие" ,ukrainian="Подія", german="Ereignis",french="Événement" ,arabic="الحدث" ,chinese="事件")
    , 이벤트_수정("Modify Event","이벤트 수정", japanese="イベント修正", spanish="Modificar el evento", portuguese="Modificar evento", russian="Изменить событие" ,ukrainian="Змінити Подія", german="Ereignis ändern\u0435",french="Modifier un événement" ,arabic="تعديل الحدث" ,chinese="修改事件")
    , 이벤트가_이미_존재합니다("The event already exists.", "이벤트가 이미 존재합니다.", japanese="イベントが既に存在します。", spanish="El evento ya existe", portuguese="O evento já existe.", russian="Событие уже существует." ,ukrainian="Подія вже існує.", german="Die Veranstaltung existiert bereits.",french="L'événement existe déjà." ,arabic="الحدث موجود بالفعل." ,chinese="该事件已经存在。")
    , 이벤트_이름("event name", "이벤트 이름", japanese="イベント名", spanish="nombre del evento", portuguese="nome do evento", russian="название события" ,ukrainian="назва Подія", german="Veranstaltungsname",french="Nom de l'événement" ,arabic="اسم الحدث" ,chinese="事件名称")
    , 이벤트_추가_필요("no event", "이벤트가 없습니다.", japanese="イベントがありません。", spanish="No hay eventos.", portuguese="Nenhum evento", russian="нет события" ,ukrainian="жодної Подія", german="kein Event",french="pas d'évènement" ,arabic="لا حدث" ,chinese="没有事件")
    , 이용약관("Terms of service","이용약관", japanese="利用規約", spanish="Termos de servicio", portuguese="Termos de serviço", russian="Условия использования" ,ukrainian="Умови використання", german="Nutzungsbedingungen",french="Conditions d'utilisation" ,arabic="شروط الخدمة" ,chinese="服务条款")
    , 이용약관_동의("I accept the Terms of service","이용약관에 동의합니다.", japanese="利用規約に同意します。", spanish="Acepto los términos de servicio", portuguese="Eu aceito os Termos de serviçoo", russian="Я принимаю условия предоставления услуг" ,ukrainian="Я приймаю Умови надання послуг", german="Ich akzeptiere die Servicebedingungen",french="J'accepte les conditions d'utilisation" ,arabic="أوافق على شروط الخدمة" ,chinese="我接受服务条款")
    , 음란_선정성("Obscene/Selection","음란 / 선정성", japanese="淫乱 / 扇情的")
    , 욕설_인신공격("Abusive language/Personal attack","욕설 / 인신공격", japanese="悪口 / 人身攻撃")
    , 작가("Writer","작가", japanese="作家", spanish="Escritor", portuguese="Escritor", russian="Писатель" ,ukrainian="Письменник", german="Schriftstellerin",french="Écrivaine" ,arabic="كاتب" ,chinese="作家")
    , 작가_답글("Writer Reply","작가 답글", japanese="作家の返事", spanish="Responde del escritor", portuguese="Resposta do Escritor", russian="Писатель Ответ" ,ukrainian="Відповідь письменника", german="Antwort des Autors",french="Réponse de l'écrivain" ,arabic="رد الكاتب" ,chinese="作者回复")
    , 저작권_및_규정_위반사항("Copyright and Regulatory","저작권 및 규정 위반사항", japanese="著作権及び規定違反事項")
    , 저작권_침해("Breanch of ©","저작권 침해", japanese="著作権侵害", spanish="infracción de copyright", portuguese="violação de direitos autorais", russian="Нарушение авторского права" ,ukrainian="порушення авторських прав", german="Copyright-Verletzung",french="violation de copyright" ,arabic="انتهاك حقوق الملكية" ,chinese="版权侵犯")

    , 저장공간이_모자랍니다("Not enough storage space.","저장공간이 모자랍니다.", japanese="ストレージ容量が足りません。", spanish="No hay suficiente espacio de almacenamiento.", portuguese="Não há espaço de armazenamento suficiente.", russian="Недостаточно места для хранения." ,ukrainian="Недостатньо місця для зберігання.")

    , 제목("Title","제목", japanese="題目", spanish="Título", portuguese="Título", russian="Заголовок" ,ukrainian="Заголовок", german="Titel",french="Titre" ,arabic="عنوان" ,chinese="标题")

    , 제목입력("Please enter the Title.","제목을 입력해 주세요.", japanese="タイトルを入力してください。", spanish="Por favor ingrese el asunto.", portuguese="Por favor, digite o assunto.", russian="Пожалуйста, введите тему." ,ukrainian="Будь ласка, введіть тему.")

    , 젬("Gem","젬", japanese="寶石", spanish="gema", portuguese="Gema", russian="Драгоценный камень" ,ukrainian="Gem", german="Juwel",french="Gemme" ,arabic="جوهرة" ,chinese="宝石")
    , 즐겨찾기("Favorites","즐겨찾기", japanese="お取り置き目録", spanish="Favoritos", portuguese="Favoritos", russian="Избранное" ,ukrainian="Улюблені", german="Favoritinnen",french="Favoris" ,arabic="المفضلة" ,chinese="收藏夹")
    , 초기화_질문("Restart the game.","게임을 다시 시작합니다.", japanese="ゲームを最初からまた始めます。", spanish="reiniciar el juego", portuguese="reinicie o jogo", russian="перезапустить игру" ,ukrainian="перезапустіть гру", german="Starten Sie das Spiel neu.", french="Redémarrez le jeu.", arabic="أعد تشغيل اللعبة.",chinese="重新开始游戏。")
    , 출시("Release","출시", japanese="リリース", spanish="liberación", portuguese="Liberar", russian="Выпускать" ,ukrainian="Звільнення", german="Freigeben", french="Libérer", arabic="يطلق", chinese="上市")

    , 친구("Friend","친구", japanese="友", spanish="amigo", russian="Друг" ,ukrainian="Друг", portuguese="Amigo", german="Freundin", french="Amie", arabic="صديق", chinese="朋友")
    , 캐릭터("Character","캐릭터", japanese = "キャラクター", spanish="Caracteres", portuguese="Personagens", russian="Персонажи" ,ukrainian="Персонажі", german="Charakter", french="personnage",arabic="شخصية",chinese="角色")
    , 캐릭터_이름("character name","캐릭터 이름", japanese = "キャラー名前", spanish="Nombre del personaje", portuguese="nome do personagem", russian="имя персонажа" ,ukrainian="Ім'я персонажа", german="Charaktername",french="le nom du personnage" ,arabic="اسم الشخصية" ,chinese="角色名字")
    , 크기_편집("Resize","크기 조정", japanese = "サイズ変更", spanish="Redimensionar", portuguese="Redimensionar", russian="Изменить размер" ,ukrainian="Зміна розміру", german="Größe ändern", french = "Redimensionner",arabic="تغيير الحجم",chinese="调整大小")
    , 컷("Cut","컷", japanese = "カット", spanish="cortar", portuguese="corte", russian="резать" ,ukrainian="різати", german="Schneiden", french = "Couper",arabic="يقطع",chinese="切")
    , 크기비교("Size comparison","크기비교", japanese = "サイズ比較", spanish="Comparación de tamaño", portuguese="Comparação de tamanho", russian="Сравнение размеров" ,ukrainian="Порівняння розмірів", german="Größenvergleich", french = "Comparaison des tailles",arabic="مقارنة الحجم",chinese="尺寸比较")


    , 판매불가상품("Suspension of sells","판매 중단", japanese = "不販売", spanish="Suspensión de ventas")
    , 판매_목록("Sales List","판매목록", japanese = "販売目録", spanish="Lista de ventas", portuguese="lista de vendas", russian="список продаж" ,ukrainian="список продажів", german="Verkaufsliste", french = "Liste des ventes",arabic="قائمة المبيعات",chinese="销售清单")
    , 판매_수수료("A sales commission","판매 수수료", japanese = "販売手数料", spanish="una fcomisión de ventas", portuguese="Comissão de vendas", russian="комиссия с продаж" ,ukrainian="комісія з продажу", german="Eine Verkaufsprovision", french = "Une commission de vente",arabic="عمولة مبيعات",chinese="销售佣金")
    , 판매_하기("Sell","판매하기", japanese = "販売する", spanish="Vender", portuguese="Vender", russian="Продавать" ,ukrainian="Продавати", german="Verkaufen", french = "Vendre",arabic="يبيع",chinese="卖")

    , 팔로우_("+Follow","+팔로우", japanese="+フォロー", spanish="+Sigue", portuguese="+Seguir", russian="Следовать" ,ukrainian="Слідуйте", german="+Folgen", french = "Suivre",arabic="إتبع",chinese="跟随")
    , 팔로우를_취소("Do You want to cancel the follow?", "팔로우를 취소하시겠습니까?", japanese="フォローをキャンセルしますか?", spanish="¿Quieres cancelar el seguimiento?", portuguese="Deseja cancelar o acompanhamento?", russian="Вы хотите отменить подписку?" ,ukrainian="Ви хочете скасувати підписку?", german="Möchten Sie das Folgen abbrechen?", french="Voulez-vous annuler le suivi?", arabic="هل تريد إلغاء المتابعة؟", chinese="您想取消关注吗？")
    , 팔로워("followers", "팔로워", japanese = "フォロワー", spanish = "Siguiente", portuguese = "seguidores", russian = "последователи" ,ukrainian = "послідовників", german = "Anhänger", french = "suiveuses", arabic = "متابعون", chinese = "追随者")
    , 팔로잉("following", "팔로잉", japanese = "フォローイング", spanish ="siguiente", portuguese ="seguindo", russian ="следующий" ,ukrainian ="слідуючи"
                                        , german ="folgende", french ="suivant", arabic ="التالي", chinese="关注")

    , 페이드("Fade","페이드", japanese = "フェード", spanish="Desteñir", portuguese="Desaparecer", russian="Тускнеть" ,ukrainian="Тьмяніти", german="Verblassen")

    , 폭력성("Violence","폭력성", japanese="暴力的", spanish="violencia", portuguese="Violência", russian="Насилие" ,ukrainian="Насильство", german="Gewalt")

    , 표정("facial expression","표정", japanese = "表情", spanish="expresión facial", portuguese="expressão facial", russian="Выражение лица" ,ukrainian="Вираз обличчя", german="Gesichtsausdruck",french="expression du visage" ,arabic="تعابير الوجه" ,chinese="表情")
    , 표정이_하나_이상("At least on facial expression is required.","표정이 하나 이상 필요합니다.", japanese="表情が一つ以上必要です。", spanish="Al menos en la expresión facial es necesaria.", portuguese="Pelo menos uma expressão facial é necessária.",russian="Требуется хотя бы одно выражение лица.",ukrainian="Потрібний хоча б один вираз обличчя.")
    , 표현_수위를_연령등급에_맞게_표현("Follow age restriction for the EXPRESSION LEVEL.","표현 수위를 연령등급에 맞게 표현", japanese="表現のレベルを年齢等級に合わせて表現", spanish="Siga la restricción de edad para el NIVEL DE EXPRESIÓN.", portuguese="Siga a restrição de idade para o NÍVEL DE EXPRESSÃO.",russian="Укажите определённый возрастной рейтинг, если в работе упоминается." ,ukrainian="Дотримуйтесь вікових обмежень для РІВНЯ ВИРАЗУ.",german="Der Ausdrucksgrad wird entsprechend der Altersstufe ausgedrückt.", french="Le niveau d'expression est exprimé en fonction du niveau d'âge.", arabic="يتم التعبير عن مستوى التعبير حسب المستوى العمري.",chinese="表达水平根据年龄水平来表达。")
    , 하위씬이_있습니다_삭제_불가("Cannot be deleted because there are options with subscene.","하위 씬이 있는 선택지가 있으므로 삭제 할 수 없습니다.", japanese="下位シーンのある選択肢があるため削除することはできません。", spanish="no se puede eliminar porque hay opciones con subescena.", portuguese="não pode ser excluído porque existem opções com subcena.", russian="нельзя удалить, потому что есть варианты с подсценой." ,ukrainian="не можна видалити, оскільки є варіанти з підсценою." ,german="Kann nicht gelöscht werden, da es Optionen mit Subscene gibt.", french="Ne peut pas être supprimé car il existe des options avec sous-scène.", arabic="لا يمكن الحذف نظرًا لوجود خيارات ذات مشهد فرعي.",chinese="无法删除，因为有子场景的选项。")

    , 확인("Agree","확인", japanese = "確認", spanish="aceptar", portuguese="concorda", russian="соглашаться", ukrainian="погоджуватися", german = "Zustimmen",french = "Accepter",arabic="يوافق" ,chinese="同意")

    , 효과음("Sound","효과음", japanese="効果音", spanish="sonido", portuguese="Som", russian="Звук" ,ukrainian="Звук", german="Klang")

    , 거래내역("Trading history","거래내역", japanese = "取引内訳", spanish="Historia de las transacciones")
    , 후원_처음("Become the first sponsor!", "첫 후원자가 되어보세요!", japanese="初めての後援者になってください！", spanish="¡Sé tu primer patrón!", portuguese="Seja seu primeiro padrão!", russian="Стань первым спонсором!", ukrainian="Стати першим спонсором!", german="Werden Sie Erstsponsor!", french="Devenez le premier sponsor !", arabic="كن الراعي الأول!", chinese="成为第一赞助商！")
    , 후원("Donation","후원", japanese = "後援", spanish="donación", portuguese="doação", russian="пожертвование" ,ukrainian="пожертвування", german = "Spende",french = "Donation",arabic="تبرع" ,chinese="捐款")

    , draw_your_story("DRAW YOUR STORY !")
    , STUDIO_MACHETE_ALL_right_reserved("©2022.ACME GAMES.All rights reserved.")
    , write_your_character("WRITE YOUR CHARACTER !")

    , 사용자_인증("User Authentication","사용자 인증", japanese = "ユーザー認証", spanish="Authentificación del usuario", portuguese="Autenticação de usuário", russian="Аутентификация пользователя" ,ukrainian = "Аутентифікація користувача", german="Benutzerauthentifizierung",french="Authentification d'utilisateur" ,arabic="مصادقة المستخدم" ,chinese="用户认证")
    , 변경하시겠("Do you want to change it?","변경하시겠습니까?", japanese="変更しますか？", spanish="Quieres cambiarlo?", portuguese="Você quer mudar isso?", russian="Вы хотите изменить это?" ,ukrainian="Ви хочете змінити це?", german="Möchten Sie es ändern?",french="Voulez-vous le changer ?" ,arabic="هل تريد تغييره؟" ,chinese="你想改变它吗？")
    , 수정("Modify","수정", japanese="修整", spanish="Modificar", portuguese="Modificar", russian="модифицировать" ,ukrainian="модифікувати", german="Ändern", french="Modifier", arabic="يُعدّل", chinese="调整")
    , 출시여부묻기("Some features cannot be modified after release.", "출시 후 일부 기능이 수정 불가능합니다.", japanese="発売後、一部の機能が修正できません。", spanish="Algunas características no pueden modificarse después de la publicación.", portuguese="Alguns recursos não podem ser modificados após o lançamento.", russian="Некоторые функции не могут быть изменены после выпуска." ,ukrainian="Деякі функції неможливо змінити після випуску.", german="Einige Funktionen können nach der Veröffentlichung nicht mehr geändert werden.", french="Certaines fonctionnalités ne peuvent pas être modifiées après la sortie.", arabic="لا يمكن تعديل بعض الميزات بعد الإصدار.", chinese="部分功能发布后无法修改。")

    , 아이템_등록("Please register the item.","아이템을 등록해주세요", japanese="アイテムを登録してください。", spanish="Registre el artículo.", portuguese="Por favor, registre o item.", russian="Пожалуйста, зарегистрируйте товар." ,ukrainian="Будь ласка, зареєструйте товар.", german="Bitte registrieren Sie den Artikel.",french="Veuillez enregistrer l'article." ,arabic="من فضلك قم بتسجيل السلعة." ,chinese="请登记该商品。")
    , 에피소드_종료되었습니다("The episode is over.","에피소드가 끝났습니다", japanese="エピソードが終わりました。", spanish="El episodio ha terminado.", portuguese="O episódio acabou.", russian="Эпизод окончен." ,ukrainian="Епізод закінчено.", german="Die Folge ist vorbei.",french="L'épisode est terminé." ,arabic="انتهت الحلقة." ,chinese="这一集结束了。")
    , 에피소드를_삭제("Are you sure you want to delete the episode?","에피소드를 삭제하시겠습니까?", japanese="エピソードを削除しますか？", spanish="¿Seguro que quieres borrar el episodio?", portuguese="Tem certeza de que deseja excluir o episódio?", russian="Вы уверены, что хотите удалить выпуск?" ,ukrainian="Ви впевнені, що бажаєте видалити випуск?", german="Sind Sie sicher, dass Sie die Episode löschen möchten?",french="Êtes-vous sûr de vouloir supprimer l'épisode\u00a0?" ,arabic="هل أنت متأكد أنك تريد حذف الحلقة؟" ,chinese="您确定要删除该剧集吗？")
    , 알림함("Notification" , "알림함", japanese="お知らせ箱", spanish="Notificación")
    , 오류("error", "오류", japanese="エラー", spanish="Error", portuguese="Erro", russian="Ошибка" ,ukrainian="Помилка", german="Fehler",french="erreur" ,arabic="الخطأ" ,chinese="误差")
    , 게임이종료됨("The game is over.","게임이 끝났습니다.", japanese="ゲームが終了しました。", spanish="Se acabó el juego.", portuguese="O jogo acabou.", russian="Игра окончена." ,ukrainian="Гру закінчено.", german="Das Spiel ist vorbei.",french="Le jeu est terminé." ,arabic="انتهت اللعبة." ,chinese="游戏结束了。")
    , 삭제할_수_없습니다_사용중("Cannot be deleted because it is in use", "사용중이므로 삭제할 수 없습니다", japanese="使用中のため削除はできません", spanish="No se puede eliminar porque está en uso", portuguese="Não pode ser excluído porque está em uso", russian="Невозможно удалить, так как он используется" ,ukrainian="Неможливо видалити, оскільки він використовується", german="Kann nicht gelöscht werden, da es verwendet wird",french="Ne peut pas être supprimé car il est en cours d'utilisation" ,arabic="لا يمكن حذفه لأنه قيد الاستخدام" ,chinese="无法删除，因为正在使用中")
    , 이름을_입력해주세요("Please enter a character name.", "이름을 입력해 주세요", japanese="キャラーの名前を入力してください。", spanish="Por favor, introduzca un nombre de personaje", portuguese="Por favor, insira um nome de personagem", russian="Пожалуйста, введите имя персонажа", ukrainian="Будь ласка, введіть ім'я персонажа", german="Bitte geben Sie einen Charakternamen ein.", french="Veuillez saisir un nom de personnage.", arabic="الرجاء إدخال اسم الحرف.",chinese="请输入角色名称。")
    , 이후_수정할_수_없는_설정입니다("This setting cannot be modified later.", "이후 수정할 수 없는 설정입니다.", japanese="以降変更できない設定です。", spanish="Esta configuración no se puede modificar más adelante.", portuguese="Esta configuração não pode ser modificada posteriormente.", russian="Этот параметр нельзя изменить позже.", ukrainian="Цей параметр не можна змінити пізніше.", german="Diese Einstellung kann später nicht mehr geändert werden.", french="Ce paramètre ne peut pas être modifié ultérieurement.", arabic="لا يمكن تعديل هذا الإعداد لاحقًا.", chinese="此设置以后无法修改。")
    , 잠시_후_다시_시도해_주세요("Please try again later.","잠시 후 다시 시도해 주세요", japanese="しばらくしてからもう一度試みてください。")
    , 저장공간_늘리기("Increase storage space","저장공간 늘리기", japanese="ストレージ拡張", spanish="Aumentar el espacio de almacenamiento", portuguese="Aumentar o espaço de armazenamento", russian="Увеличение места для хранения" ,ukrainian="Збільшення місця для зберігання", german="Erhöhen Sie den Speicherplatz", french="Augmenter l'espace de stockage", arabic="زيادة مساحة التخزين", chinese="增加存储空间")
    , 조연("Sub role","조연", japanese="助演", spanish="Rol de soporte", portuguese="papel de apoio", russian="Вспомогательную роль" ,ukrainian="Допоміжну роль", german="Unterrolle",french="Sous-rôle" ,arabic="الدور الفرعي" ,chinese="配角")
    , 주연("Main role","주연", japanese="主演", spanish="protagonizada", portuguese="estrelando", russian="в главной роли" ,ukrainian="у головний рол", german="Hauptrolle",french="Le rôle principal" ,arabic="دور أساسي" ,chinese="主角")
    , 엑스트라("extra role","엑스트라", japanese="端役", spanish="papel menor", portuguese="papel menor", russian="второстепенная роль" ,ukrainian="другорядна роль", german="zusätzliche Rolle",french="rôle supplémentaire" ,arabic="دور إضافي" ,chinese="临时演员")
    , 캐릭터_내림("character drop","캐릭터 내림", japanese="キャラクターダウン", spanish="Caída del personaje", portuguese="Queda do personagem", russian="Падение персонажа" ,ukrainian="Падіння персонажа", german="Charakterabsturz",french="Chute du personnage" ,arabic="سقوط الشخصية" ,chinese="角色下降")
    , 캐릭터_벌림("Character Spread","캐릭터 벌림", japanese="キャラクタースプレッド", spanish="Extensión del personaje", portuguese="Dispersão do personagem", russian="Распределение персонажа" ,ukrainian="Розподіл персонажу", german="Charakterverteilung",french="Répartition du personnage" ,arabic="توسيع الشخصية" ,chinese="角色展开")
    , 캐릭터_확대("Character Zoom","캐릭터 확대", japanese="キャラクター拡大", spanish="Ampliación del personaje", portuguese="Ampliação do personagem", russian="Увеличение персонажа" ,ukrainian="Збільшення персонажа", german="Charaktervergrößerung",french="Agrandissement du personnage" ,arabic="تكبير الشخصية" ,chinese="角色放大")
    , 투명_이미지가_아닙니다("need a transparent image.", "투명한 이미지가 필요합니다.", japanese="透明なイメージが必要"       , spanish="necesita una imagen transparente.", portuguese = "precisa de uma imagem transparente."
        ,russian = "нужно прозрачное изображение.",ukrainian = "потрібне прозоре зображення.", german ="brauche ein transparentes Bild.", french ="besoin d'une image transparente.",arabic="بحاجة إلى صورة شفافة.",chinese="需要一个透明的图像。")
    , 태그존재("tag already exists.", "태그가 이미 존재합니다", japanese="タグがすでに存在します。", spanish="etiqueta ya existe.", portuguese="já existe a etiqueta.",russian = "тег уже существует" ,ukrainian = "тег вже існує", german ="Tag existiert bereits.", french ="la balise existe déjà.",arabic="العلامة موجودة بالفعل.",chinese="标记已存在。")
    , 태그10개이하("Only 10 tags or less can be registered.", "태그는 10개 이하만 등록 가능합니다", japanese="タグは10個以下のみ登録可能です", spanish="Solo se pueden registrar 10 etiquetas o menos.", portuguese="Apenas 10 tags ou menos podem ser registradas.",russian = "Можно зарегистрировать не более 10 тегов." ,ukrainian = "Можна зареєструвати не більше десяти тегів.", german ="Es können maximal 10 Tags registriert werden.", french ="Seules 10 balises ou moins peuvent être enregistrées.",arabic="يمكن تسجيل 10 علامات فقط أو أقل.",chinese="只能注册 10 个或更少的标签。")

    , 핀토_스토어("Pinto Store","핀토 스토어", japanese="ピント\u00b7ストア", spanish="Tienda", portuguese="Loja", russian="Магазин" ,ukrainian="Магазин", german="Speichern", french="Magasin", arabic="محل", chinese="店铺")
    , 해설_높이("Commentary Height","해설 높이", japanese="解説の高さ", spanish="Altura del Comentario", portuguese="Altura do Comentário", russian="Высота комментария" ,ukrainian="Висота коментаря", german="Kommentarhöhe",french="Hauteur du commentaire" ,arabic="ارتفاع التعليق" ,chinese="评论高度")
    , Google_계정으로_계속("Continue with Google", "Google 계정으로 계속")
    , 게시글("Post", "게시글")
    , 메이커("Maker", "메이커")
    , 선물_받으세요("Receive a gift", "선물 받으세요")
    , 핀토_젬_리스트("Gem list", "젬 목록")
    , 소식("News", "소식")
    , 에피소드("Episode", "에피소드")
    , 평점("Rating", "평점")
    , 시도_재요청("Try again", "다시 시도")
    , 대여("Rental", "대여")
    , 사용("Use", "사용")
    , 유료("Paid", "유료")
    , 변경("Change", "변경")
    , 추가스탯("Additional stats", "추가 스탯")
    , 등록_권한이_부족합니다("You do not have permission to register.", "등록 권한이 부족합니다.")
    /**
     * This semicolon closes the entry list. Kotlin requires it once an enum class declares members
     * after its constants, so new entries belong above it, each led by a comma like the existing
     * ones.
     */
    ;

    /**
     * Each language defaults to the English text when omitted.
     */
    val eng: String get() = english
    /**
     * Only null triggers the fallback through the Elvis operator; a translation given as an empty
     * string is returned as that empty string. Entries built with English alone, such as
     * draw_your_story or STUDIO_MACHETE_ALL_right_reserved, return their English text here. Each
     * getter has no backing field and runs on every access. All of them fall back through eng, so
     * eng is the one value every fallback reads.
     */
    val kor: String get() = korean ?: eng
    /**
     * 알림_설정 passes no Japanese text, so its jpn is "Alarm setting". 미성년자_인증필요 passes its Japanese
     * text positionally as the third argument, and that value is what jpn returns.
     */
    val jpn: String get() = japanese ?: eng
    /**
     * 신고_목록 omits Spanish, so spa gives "Report list". 알림함 names a Spanish text, so spa gives
     * "Notificación".
     */
    val spa: String get() = spanish ?: eng
    /**
     * 리소스 lists Japanese and Spanish only, so por falls back to "Resources".
     */
    val por: String get() = portuguese ?: eng
    /**
     * 신고_목록 has no Russian text, so rus yields "Report list". 디졸브 names one, so rus yields
     * "Растворить".
     */
    val rus: String get() = russian ?: eng
    /**
     * Besides English, 핀토 carries only Korean and Chinese texts, so ukr returns "Pinto".
     */
    val ukr: String get() = ukrainian ?: eng
    /**
     * 알림_설정 sets only Russian and Ukrainian among the optional languages, so deu returns "Alarm
     * setting".
     */
    val deu: String get() = german ?: eng
    /**
     * 디졸브's arguments stop after German, so fra returns "Dissolve".
     */
    val fra: String get() = french ?: eng
    /**
     * 시간_전 lists every language through French plus Chinese but no Arabic, so ara returns "hour
     * ago".
     */
    val ara: String get() = arabic ?: eng
    /**
     * 스팸_광고 gives only a Japanese text among the optional languages, so zho returns "Spam/Ad". 핀토
     * names a Chinese value, so zho returns "品托".
     */
    val zho: String get() = chinese ?: eng

    /**
     * Looks this entry up in pintoLang, converts the stored value with toString and appends tail
     * by string concatenation, so a tail of any type contributes its toString. With the default
     * tail the result is the stored text alone. If 젬 maps to "Gem", then getLang(1000) gives
     * "Gem1000" with no separator, so a caller that wants a space must include it in tail.
     * getLangReverse below uses the same lookup but may put its argument in front.
     */
    fun getLang(tail: Any = ""): String {
        // A missing entry yields just the tail.
        return (pintoLang.getOrDefault(this, "")).toString() + tail
    }

    // Japanese, Korean and Chinese put the head before the text; other languages after it
    fun getLangReverse(head: Any = ""): String {
        // This compares three-letter ISO 639-2 codes, so "ko" or "ja" never match.
        return when (Locale.getDefault().isO3Language) {
            "jpn", "kor", "zho" -> "" + head + pintoLang.getOrDefault(this, "")

            else -> (pintoLang.getOrDefault(this, "")).toString() + head
        }
    }

    /**
     * The inner call passes one argument, so Kotlin resolves it to the imported top-level toast
     * rather than this parameterless member, and the member never calls itself. It hands over the
     * value pintoLang holds for this entry, or an empty string when the entry has no mapping, and
     * returns whatever the imported toast returns.
     */
    fun toast() = toast(pintoLang.getOrDefault(this, ""))

    /**
     * Lets an entry be called like a function. 저장_완료() is the same as 저장_완료.getLang() with an
     * empty tail, so it returns the stored text from pintoLang unchanged, or an empty string when
     * the entry has no mapping.
     */
    operator fun invoke(): String = getLang()

    /**
     * PintoLang.getLang(x), called on the type name, reaches the companion function, while
     * x.getLang() reaches the member. The two names don't clash because the member needs an entry
     * as its receiver.
     */
    companion object {
        // Delegates to the member with its default empty tail, so PintoLang.getLang(PintoLang.젬),
        // 젬.getLang() and 젬() return the same string. Because it takes one PintoLang and returns a
        // String, it fits where a function of that shape is expected, such as mapping a list of
        // entries to their texts.
        fun getLang(lang: PintoLang) = lang.getLang()
    }
}
